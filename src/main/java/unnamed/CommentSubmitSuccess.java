/*
 * Updates the comment screen after a successful post. It hides the soft keyboard, empties the
 * input and restores its background, and drops its focus. It then puts the returned comment at the
 * top of the list and redraws it.
 */
package unnamed;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopCommentListView;

final class CommentSubmitSuccess implements Runnable {
    private CommentSubmitTask submitTask;
    private PostResult result;

    CommentSubmitSuccess(CommentSubmitTask submitTask, PostResult result) {
	this.submitTask = submitTask;
	this.result = result;
    }

    @Override
    public void run() {
	WeShopCommentListView.getInputMethodManager(submitTask.listView).hideSoftInputFromWindow(
		WeShopCommentListView.getCommentInput(submitTask.listView)
			.getWindowToken(), 0);

	WeShopCommentListView.getCommentInput(submitTask.listView).setText("");
	WeShopCommentListView.getCommentInput(submitTask.listView).setBackgroundResource(
		R.drawable.comment_input);

	WeShopCommentListView.getCommentInput(submitTask.listView).clearFocus();

	// Index 0 places the new comment ahead of all the loaded ones.
	WeShopCommentListView.getComments(submitTask.listView).add(0, result.comment);
	WeShopCommentListView.getAdapter(submitTask.listView).notifyDataSetChanged();
    }
}
