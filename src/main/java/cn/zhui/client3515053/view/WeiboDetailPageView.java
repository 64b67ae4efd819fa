/*
 * Shows one post with its author, text, picture or reposted post, counts, and its reposts or
 * comments a page at a time. The constructor sets the activity's action and reload callbacks and
 * starts the load at once; HtmlLoadRunnable loads on a worker thread, stores the result with
 * setLoadTask and calls showHtml, which posts WeiboDetailBinder to fill the views on the UI
 * thread. Failures end in showResult. The tab mode, the two list adapters and the loading flag are
 * shared state kept through the static accessors, and the more-loading task reads them.
 */
package cn.zhui.client3515053.view;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.ActionCallbackAdapter;
import unnamed.ActionItem;
import unnamed.CommentAdapter;
import unnamed.HtmlLoadRunnable;
import unnamed.ItemOpener;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.PageBundle;
import unnamed.RetryCallbackAdapter;
import unnamed.TextSegment;
import unnamed.WeiboDetailBinder;
import unnamed.WeiboMoreLoadTask;

/**
 * A post: its author, text, picture or the post it reposts, its counts, and its reposts or
 * comments (the tabs switch them), a page at a time.
 */
public class WeiboDetailPageView extends ScrollView {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    /**
     * Bound to the thread that constructs the view, so binder posts run there.
     */
    private final Handler uiHandler = new Handler();
    private final LoadingDialog progressDialog;
    /**
     * Built once and started again on each retry.
     */
    private final Runnable loader = new HtmlLoadRunnable(this);
    private final Runnable loadMoreTask = new WeiboMoreLoadTask(this);
    /**
     * Null until the loader stores the loaded post; showHtml reads its post, so it must be set
     * first.
     */
    private PageBundle loadTask;
    /**
     * Set by the page-loading code while a page is on its way, and cleared on failure.
     */
    private boolean loading;
    /**
     * The list mode starts at 1; the tab listeners switch it between reposts and comments.
     */
    private byte listMode = 1;
    /**
     * One adapter per tab, set by the binder and more-loading code, so each list keeps its rows
     * when the tabs switch.
     */
    private CommentAdapter repostAdapter, commentAdapter;

    public WeiboDetailPageView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        actionItem = activity.currentAction;
        inflate(activity, R.layout.weibo_detail, this);
        progressDialog = LoadingDialog.create(activity);
        // Both callbacks replace the activity's own; the reload callback lets a retry load the
        // post again.
        activity.actionCallback = new ActionCallbackAdapter(this);
        activity.reloadCallback = new RetryCallbackAdapter(this);
        retry(this, activity);
    }

    public static void retry(WeiboDetailPageView v, BaseActivity activity) {
        // The dialog stays up until the binder or showResult dismisses it.
        v.progressDialog.show();
        new Thread(v.loader).start();
    }

    /** The post has loaded (on the loading thread): its views are filled on the UI thread. */
    public static void showHtml(WeiboDetailPageView v, BaseActivity activity, String html) {
        // The binder gets the stored post; the html argument is not read here.
        v.uiHandler.post(new WeiboDetailBinder(v, v.loadTask.post, activity));
    }

    public void showResult(BaseActivity activity, LoadResult result) {
        // Clears the loading flag so a later page can be asked for again.
        loading = false;
        progressDialog.dismiss();
        ItemOpener.showError(activity, result.message, result);
    }

    public static void showSegments(WeiboDetailPageView v, ArrayList segments, TextView textView) {
        StringBuilder text = new StringBuilder();
        // Every segment must be a TextSegment; ["Hi ", "there"] gives "Hi there", and an empty
        // list gives empty text.
        for (Object segment : segments) text.append(((TextSegment) segment).text);
        textView.setText(text);
    }

    /** Makes the list as tall as its rows, as it sits in the page's scroll. */
    public void setListViewHeightBasedOnChildren(ListView list) {
        ListAdapter adapter = list.getAdapter();
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // Rows may be at most the screen width wide, with no height limit, so each takes its
            // natural height.
            row.measure(MeasureSpec.makeMeasureSpec(activity.screenWidth, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            height += row.getMeasuredHeight();
        }
        // Rows of 40, 50 and 60 pixels with 2-pixel dividers give 150 + 2 × 2 = 154; no rows give
        // 0.
        list.getLayoutParams().height = height + list.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        list.requestLayout();
    }

    public static BaseActivity getBaseActivity(WeiboDetailPageView v) { return v.activity; }
    public static ActionItem getActionItem(WeiboDetailPageView v) { return v.actionItem; }
    public static Handler getUiHandler(WeiboDetailPageView v) { return v.uiHandler; }
    public static Dialog getProgressDialog(WeiboDetailPageView v) { return v.progressDialog; }
    public static PageBundle getLoadTask(WeiboDetailPageView v) { return v.loadTask; }
    public static void setLoadTask(WeiboDetailPageView v, PageBundle loaded) { v.loadTask = loaded; }
    public static boolean isLoading(WeiboDetailPageView v) { return v.loading; }
    public static void setLoading(WeiboDetailPageView v, boolean loading) { v.loading = loading; }
    public static Runnable getLoadMoreTask(WeiboDetailPageView v) { return v.loadMoreTask; }
    /** Each list's next page stays in its own page of the post (DetailData.Page), where WeiboMoreLoadTask reads it. */
    public static void setNextPage(WeiboDetailPageView v, Integer page) { }
    public static byte getListMode(WeiboDetailPageView v) { return v.listMode; }
    public static void setListMode(WeiboDetailPageView v, byte mode) { v.listMode = mode; }
    public static CommentAdapter getRepostAdapter(WeiboDetailPageView v) { return v.repostAdapter; }
    public static void setRepostAdapter(WeiboDetailPageView v, CommentAdapter adapter) { v.repostAdapter = adapter; }
    public static CommentAdapter getCommentAdapter(WeiboDetailPageView v) { return v.commentAdapter; }
    public static void setCommentAdapter(WeiboDetailPageView v, CommentAdapter adapter) { v.commentAdapter = adapter; }
    public static ImageView getAvatarView(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_avatar); }
    public static ImageView getImageView(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_image); }
    public static ImageView getRetweetImageView(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_retweet_image); }
    public static TextView getNameView(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_name); }
    public static TextView getContentView(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_content); }
    public static TextView getRetweetNameView(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_retweet_name); }
    public static TextView getRetweetContentView(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_retweet_content); }
    public static TextView getRetweetRepostCountView(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_retweet_reposts); }
    public static TextView getRetweetCommentCountView(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_retweet_comments); }
    public static TextView getSourceView(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_source); }
    public static TextView getCommentTab(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_comment_tab); }
    public static TextView getRepostTab(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_repost_tab); }
    public static View getRetweetLayout(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_retweet); }
    public static View getSourceTab(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_source_tab); }
    public static View getFooterTab(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_footer_tab); }
    public static View getShareButton(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_share); }
    public static ListView getListView(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_list); }
}
