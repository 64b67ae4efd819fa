/*
 * Shows the server's message from a failed comment post in an alert, using the submit task's list
 * view and that view's host context.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopCommentListView;

final class CommentSubmitFailure implements Runnable {
    private CommentSubmitTask submitTask;
    private PostResult result;

    CommentSubmitFailure(CommentSubmitTask submitTask, PostResult result) {
	this.submitTask = submitTask;
	this.result = result;
    }

    @Override
    public void run() {
	WeShopCommentListView.showAlert(submitTask.listView,
		WeShopCommentListView.getHostContext(submitTask.listView),
		result.status.message);
    }
}
