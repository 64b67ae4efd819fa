/*
 * Adds nothing to ContentClickListener; it only takes its activity from the binder.
 */
package unnamed;

/** The post author's avatar. */
final class ShareDataClickListener extends ContentClickListener {
    ShareDataClickListener(WeiboDetailBinder binder, DetailItem item) {
        super(binder.activity, item);
    }
}
