/*
 * Keeps the adapter, the comment and its row position for DeleteCommentTask, which reads them
 * through this listener. Each tap starts a new thread.
 */
package unnamed;

import android.view.View;

/**
 * Deletes a comment of the product page on a worker thread.
 */
final class DeleteClickListener implements View.OnClickListener {
    final ReplyListAdapter adapter;
    final CommentItem item;
    final int position;

    DeleteClickListener(ReplyListAdapter adapter, CommentItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    public final void onClick(View view) {
        new Thread(new DeleteCommentTask(this)).start();
    }
}
