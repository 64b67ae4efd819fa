/*
 * Adds nothing to ContentClickListener; it only passes the binder's activity and the item up.
 */
package unnamed;

/** The reposted post's author. */
final class ReplyClickListener2 extends ContentClickListener {
    ReplyClickListener2(WeiboDetailBinder binder, DetailItem item) {
        super(binder.activity, item);
    }
}
