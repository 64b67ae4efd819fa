/*
 * Closes the comment-fetch progress dialog after a failed or empty fetch, leaving the filter icon
 * and the list unchanged.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopCommentListView;

final class CommentFetchFailed implements Runnable {
    private CommentFetchTask fetchTask;

    CommentFetchFailed(CommentFetchTask fetchTask) {
	this.fetchTask = fetchTask;
    }

    @Override
    public void run() {
	WeShopCommentListView.getProgressDialog(fetchTask.listView).dismiss();
    }
}
