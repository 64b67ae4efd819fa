/*
 * Runs the switch to the comment list after CommentTabClickListener's delayed post. It recolors
 * the two tabs and attaches the comment adapter kept in the view, building that adapter on first
 * use. It then dismisses the progress dialog the listener showed and records list mode 2.
 */
package unnamed;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeiboDetailPageView;

final class CommentTabRunnable
implements Runnable {
    private CommentTabClickListener tabListener;

    CommentTabRunnable(CommentTabClickListener commentTabClickListener) {
        this.tabListener = commentTabClickListener;
    }

    public final void run() {
        // The active tab takes color R.color.tab_active and the other R.color.counter. RepostTabRunnable
        // applies the reverse.
        WeiboDetailPageView.getCommentTab(this.tabListener.binder.view).setTextColor(this.tabListener.binder.view.getResources().getColor(R.color.tab_active));
        WeiboDetailPageView.getRepostTab(this.tabListener.binder.view).setTextColor(this.tabListener.binder.view.getResources().getColor(R.color.counter));
        // The adapter is stored in the view, so a later switch back reuses it, along with any rows
        // already added, instead of building it again.
        if (WeiboDetailPageView.getCommentAdapter(this.tabListener.binder.view) == null) {
            // With no comments the list is emptied, and the mode below still becomes 2.
            if (this.tabListener.binder.data.comments != null && this.tabListener.binder.data.comments.items.size() > 0) {
                WeiboDetailPageView.setCommentAdapter(this.tabListener.binder.view, new CommentAdapter(this.tabListener.binder.view, this.tabListener.binder.activity, this.tabListener.binder.data.comments.items));
                if (this.tabListener.binder.data.comments.nextPage != null) {
                    // The HeaderItem is appended to data.comments.items itself, because the
                    // adapter holds that list by reference. setNextPage stores the comment data's
                    // next page in the view.
                    WeiboDetailPageView.getCommentAdapter(this.tabListener.binder.view).items.add(new HeaderItem(WeiboDetailPageView.getBaseActivity(this.tabListener.binder.view).getString(R.string.weibo_load_more)));
                    WeiboDetailPageView.setNextPage(this.tabListener.binder.view, this.tabListener.binder.data.comments.nextPage);
                }
                WeiboDetailPageView.getListView(this.tabListener.binder.view).setAdapter(WeiboDetailPageView.getCommentAdapter(this.tabListener.binder.view));
            } else {
                // No adapter is stored in this case, so the next switch to comments tries to build
                // one again.
                WeiboDetailPageView.getListView(this.tabListener.binder.view).setAdapter(null);
            }
        } else {
            WeiboDetailPageView.getListView(this.tabListener.binder.view).setAdapter(WeiboDetailPageView.getCommentAdapter(this.tabListener.binder.view));
        }
        WeiboDetailPageView.getProgressDialog(this.tabListener.binder.view).dismiss();
        WeiboDetailPageView.setListMode(this.tabListener.binder.view, (byte)2);
    }
}
