/*
 * Wraps the comment list view's loadComments call in a Runnable. It keeps no state besides that
 * view.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopCommentListView;

public final class CommentLoader implements Runnable {
    private WeShopCommentListView listView;

    public CommentLoader(WeShopCommentListView view) {
	listView = view;
    }

    @Override
    public void run() {
	WeShopCommentListView.loadComments(listView);
    }
}
