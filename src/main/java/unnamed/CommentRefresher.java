/*
 * Runs the comment list view's loadComments, the same as CommentLoader; it stores only the view.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopCommentListView;

public final class CommentRefresher implements Runnable {
    private WeShopCommentListView listView;

    public CommentRefresher(WeShopCommentListView view) {
	listView = view;
    }

    @Override
    public void run() {
	WeShopCommentListView.loadComments(listView);
    }
}
