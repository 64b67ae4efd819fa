/*
 * Reuses ContentClickListener's behaviour, taking the activity from the comment adapter.
 */
package unnamed;

/** A commenter's name. */
final class NameClickListener extends ContentClickListener {
    NameClickListener(CommentAdapter binder, DetailItem item) {
        super(binder.activity, item);
    }
}
