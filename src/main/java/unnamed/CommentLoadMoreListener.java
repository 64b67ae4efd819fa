/*
 * A tap on the load-more row of a post's comment list starts the detail view's load-more work,
 * with the progress dialog already showing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeiboDetailPageView;

final class CommentLoadMoreListener
implements View.OnClickListener {
    private CommentAdapter adapter;

    CommentLoadMoreListener(CommentAdapter commentAdapter) {
        this.adapter = commentAdapter;
    }

    /**
     * The dialog is shown first, then the view's load-more task runs on a new thread, off the UI
     * thread.
     */
    public final void onClick(View view) {
        WeiboDetailPageView.getProgressDialog(this.adapter.detailView).show();
        new Thread(WeiboDetailPageView.getLoadMoreTask(this.adapter.detailView)).start();
    }
}
