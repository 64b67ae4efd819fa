/*
 * Runs the switch to the repost list after RepostTabClickListener's delayed post. It makes the
 * repost tab active and the comment tab plain, then attaches the repost adapter kept in the view,
 * building it on first use. It then dismisses the progress dialog and records list mode 1.
 */
package unnamed;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeiboDetailPageView;

final class RepostTabRunnable
implements Runnable {
    private RepostTabClickListener tabListener;

    RepostTabRunnable(RepostTabClickListener repostTabClickListener) {
        this.tabListener = repostTabClickListener;
    }

    public final void run() {
        WeiboDetailPageView.getRepostTab(this.tabListener.binder.view).setTextColor(this.tabListener.binder.view.getResources().getColor(R.color.tab_active));
        WeiboDetailPageView.getCommentTab(this.tabListener.binder.view).setTextColor(this.tabListener.binder.view.getResources().getColor(R.color.counter));
        // The adapter is stored in the view, so returning to reposts reuses it, along with any
        // rows already added, instead of building it again.
        if (WeiboDetailPageView.getRepostAdapter(this.tabListener.binder.view) == null) {
            // An empty or missing repost page empties the list, and the mode still becomes 1.
            if (this.tabListener.binder.data.reposts != null && this.tabListener.binder.data.reposts.items.size() > 0) {
                WeiboDetailPageView.setRepostAdapter(this.tabListener.binder.view, new CommentAdapter(this.tabListener.binder.view, this.tabListener.binder.activity, this.tabListener.binder.data.reposts.items));
                if (this.tabListener.binder.data.reposts.nextPage != null) {
                    // The load-more HeaderItem is appended to data.reposts.items itself, because
                    // the adapter holds that list by reference. setNextPage then stores the repost
                    // data's next page in the view.
                    WeiboDetailPageView.getRepostAdapter(this.tabListener.binder.view).items.add(new HeaderItem(WeiboDetailPageView.getBaseActivity(this.tabListener.binder.view).getString(R.string.weibo_load_more)));
                    WeiboDetailPageView.setNextPage(this.tabListener.binder.view, this.tabListener.binder.data.reposts.nextPage);
                }
                WeiboDetailPageView.getListView(this.tabListener.binder.view).setAdapter(WeiboDetailPageView.getRepostAdapter(this.tabListener.binder.view));
            } else {
                // No adapter is stored here, so the next switch to reposts tries to build one
                // again.
                WeiboDetailPageView.getListView(this.tabListener.binder.view).setAdapter(null);
            }
        } else {
            WeiboDetailPageView.getListView(this.tabListener.binder.view).setAdapter(WeiboDetailPageView.getRepostAdapter(this.tabListener.binder.view));
        }
        WeiboDetailPageView.getProgressDialog(this.tabListener.binder.view).dismiss();
        WeiboDetailPageView.setListMode(this.tabListener.binder.view, (byte)1);
    }
}
