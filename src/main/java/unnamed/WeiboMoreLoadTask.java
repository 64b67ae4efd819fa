/*
 * Runs the load on the calling thread and posts every view change to the view's UI handler. The
 * list mode decides which page of the post is read and written, both for the current nextPage and
 * for the adapter that takes the new rows.
 */
package unnamed;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeiboDetailPageView;

/** Loads the next page of the post's list that is shown (1 reposts, 2 comments) and appends it; each list keeps its own next page. */
public final class WeiboMoreLoadTask implements Runnable {
    private final WeiboDetailPageView view;

    public WeiboMoreLoadTask(WeiboDetailPageView view) {
        this.view = view;
    }

    public final void run() {
        final BaseActivity activity = WeiboDetailPageView.getBaseActivity(view);
        final ActionItem action = WeiboDetailPageView.getActionItem(view);
        final byte mode = WeiboDetailPageView.getListMode(view);
        // shown is the same Page object the view's load task holds, so setting its nextPage below
        // moves that list's cursor for the next call.
        final DetailData.Page shown = mode == 1 ? WeiboDetailPageView.getLoadTask(view).post.reposts : WeiboDetailPageView.getLoadTask(view).post.comments;
        try {
            // The mode is appended to the action's parameters, so mode 2 with an actionParam of
            // "id=7" asks for "id=7&List=2" at shown.nextPage.
            final PageBundle more = ApiClient.loadPage(activity, action.url, action.navId, "", action.actionParam + "&List=" + mode,
                    shown.nextPage, 0, "", "", 200, action, true);
            WeiboDetailPageView.getUiHandler(view).post(new Runnable() {
                public void run() {
                    if (!more.result.success) {
                        view.showResult(activity, more.result);
                        return;
                    }
                    DetailData.Page page = mode == 1 ? more.post.reposts : more.post.comments;
                    CommentAdapter adapter = mode == 1 ? WeiboDetailPageView.getRepostAdapter(view) : WeiboDetailPageView.getCommentAdapter(view);
                    // The list's last row is the load-more header; it is removed before the new
                    // rows go in and added back only while the server reports a next page, so a
                    // null nextPage leaves the list without that row.
                    adapter.items.remove(adapter.items.size() - 1);
                    adapter.items.addAll(page.items);
                    if (page.nextPage != null) adapter.items.add(new HeaderItem(activity.getString(R.string.weibo_load_more)));
                    shown.nextPage = page.nextPage;
                    adapter.notifyDataSetChanged();
                    // Recomputed after notifyDataSetChanged so the height counts the new rows.
                    view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(view));
                    WeiboDetailPageView.getProgressDialog(view).dismiss();
                }
            });
        } catch (Exception e) {
            ApiClient.logError("AppDebug", "LoadMore", e);
            // On this path the dialog is dismissed from the calling thread before the error is
            // posted to the UI handler.
            WeiboDetailPageView.getProgressDialog(view).dismiss();
            WeiboDetailPageView.getUiHandler(view).post(new Runnable() {
                public void run() {
                    ItemOpener.showError(activity, activity.getString(R.string.load_failed), null);
                }
            });
        }
    }
}
