/*
 * Shows a product's comments twenty a page, with a box for writing a comment or a reply. The
 * constructor builds an XListView over the shared comments list and wires the controls. Load-more
 * goes to CommentLoader and a row tap to replyTo. The toggle runs CommentFetchTask behind the
 * progress dialog, send runs CommentSubmitTask, and evaluate opens an evaluation action with the
 * same parameters. The first load is posted last. loadComments fetches the page after pageIndex on
 * a background thread, and showPage applies it on the UI thread. Page 1 replaces the list and
 * later pages are appended. reload resets pageIndex so the next load is page 1.
 */
package cn.zhui.client3515053.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.component.XListView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CommentFetchTask;
import unnamed.CommentItem;
import unnamed.CommentListAdapter;
import unnamed.CommentLoader;
import unnamed.CommentRefresher;
import unnamed.CommentResultListener;
import unnamed.CommentSubmitTask;
import unnamed.ItemOpener;
import unnamed.LoadingDialog;
import unnamed.PageResult;

/**
 * The comments on goods, twenty a page: all of them or only the user's own, a box to write a
 * comment or, after a tap on one, a reply, and the way to write an evaluation with pictures.
 */
public class WeShopCommentListView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem action;
    /** The action's parameters as it came: "&ShopID=…&GoodsID=…". */
    private final String baseParams;
    /**
     * Bound to the looper of the thread that builds the view; loadComments delivers every result
     * through it.
     */
    private final Handler uiHandler = new Handler();
    private final ProgressDialog progressDialog;
    private final XListView listView;
    /**
     * Shared with the adapter. In this file it is changed only in showPage, on the UI thread.
     */
    private final ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
    private final CommentListAdapter adapter;
    private boolean selfOnly;
    /**
     * pageIndex is 0 until a page is shown and is then taken from the server's currentPage rather
     * than counted up here.
     */
    private int pageCount, pageIndex;
    private String replyPrefix;
    /**
     * Set by replyTo and read by the helpers that send the reply.
     */
    private long replyCommentId, replyUserId;

    public WeShopCommentListView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        action = activity.currentAction;
        baseParams = action.actionParam;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(-1, -1));
        inflate(activity, R.layout.weshop_comment_list, this);
        progressDialog = LoadingDialog.create(activity);
        listView = new XListView(activity);
        adapter = new CommentListAdapter(this, comments);
        listView.setAdapter(adapter);
        // Any data change ends the load-more indicator, so each successful page stops it; the
        // failure path in showPage stops it explicitly.
        adapter.registerDataSetObserver(new DataSetObserver() {
            public void onChanged() {
                listView.stopLoadMore();
            }
        });
        listView.setLoadMoreListener(new CommentLoader(this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // A tap starts a reply to the comment at that position.
                replyTo(comments.get(position));
            }
        });
        ((ViewGroup) findViewById(R.id.comment_list_box)).addView(listView);
        listView.setEmptyView(findViewById(R.id.comment_empty));
        getToggleImage(this).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The dialog is shown before the fetch thread starts, so it is up before the fetch
                // can finish.
                progressDialog.show();
                new Thread(new CommentFetchTask(WeShopCommentListView.this)).start();
            }
        });
        findViewById(R.id.comment_send).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Sending runs on its own thread and shows no dialog here.
                new Thread(new CommentSubmitTask(WeShopCommentListView.this)).start();
            }
        });
        findViewById(R.id.comment_evaluate).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ActionItem evaluation = new ActionItem();
                evaluation.type = ItemOpener.EVALUATION;
                evaluation.title = WeShopCommentListView.this.activity.getString(R.string.write_evaluation);
                // The evaluation gets the same shop and goods parameters as this list and is
                // marked as a comment.
                evaluation.actionParam = baseParams;
                evaluation.isComment = true;
                ItemOpener.open(WeShopCommentListView.this.activity, evaluation, null);
            }
        });
        // Results of activities started from here, such as the evaluation, go to
        // CommentResultListener.
        activity.activityResultListener = new CommentResultListener(this);
        // The first load is posted, so it runs after the constructor has returned.
        uiHandler.post(new CommentRefresher(this));
    }

    private void replyTo(CommentItem comment) {
        // A user named "x" gives the prefix "@x:".
        replyPrefix = "@" + comment.userName + ":";
        replyCommentId = comment.commentId;
        replyUserId = comment.authorUid;
        EditText input = getCommentInput(this);
        input.setText(replyPrefix);
        // The cursor is put after the prefix, e.g. at 3 for "@x:", so typing follows it.
        input.setSelection(replyPrefix.length());
        // The reply background marks the box as being in reply mode.
        input.setBackgroundResource(R.drawable.comment_input_reply);
        input.requestFocus();
        // The box is focused first, so the keyboard has a focused view to open for.
        getInputMethodManager(this).showSoftInput(input, 0);
    }

    /** Loads the page after the last one shown, in the background; page 1 takes the place of the list. */
    public static void loadComments(final WeShopCommentListView v) {
        // The page is fixed when the call is made, e.g. 3 after page 2 was shown. Two calls before
        // a result arrives both ask for the same page.
        final int page = v.pageIndex + 1;
        new Thread() {
            public void run() {
                PageResult loaded = null;
                try {
                    // Twenty comments a page, using action.actionParam as read when the thread
                    // runs.
                    loaded = ApiClient.getCommentList(v.activity, v.action.actionParam, page, 20);
                } catch (Exception e) {
                    // The error is logged and loaded stays null, so the UI still gets a result to
                    // handle.
                    ApiClient.logError("WeShopCommentListView", "comments", e);
                }
                final PageResult result = loaded;
                // A result is posted whether or not the request worked, so showPage always runs.
                v.uiHandler.post(new Runnable() {
                    public void run() {
                        v.showPage(page, result);
                    }
                });
            }
        }.start();
    }

    private void showPage(int page, PageResult result) {
        // On failure the list and paging state stay as they were. A null result shows the
        // load_failed text, and an unsuccessful one shows the server's message.
        if (result == null || !result.status.success) {
            listView.stopLoadMore();
            showAlert(this, activity, result == null ? activity.getString(R.string.load_failed) : result.status.message);
            return;
        }
        // Page 1 replaces the list; any later page is appended.
        if (page == 1) comments.clear();
        comments.addAll(result.items);
        pageIndex = result.page.currentPage;
        pageCount = result.page.pageCount;
        // e.g. currentPage 3 of pageCount 3 marks the last page, so no further load-more follows.
        listView.isLastPage = pageIndex >= pageCount;
        adapter.notifyDataSetChanged();
    }

    /** Shows the first page again, as the filter now chooses. */
    public static void reload(WeShopCommentListView v) {
        // With pageIndex at 0 the next load asks for page 1, which clears the list. The old
        // comments stay visible until that result arrives.
        v.pageIndex = 0;
        loadComments(v);
    }

    public static void showAlert(WeShopCommentListView v, Context context, String message) {
        // An OK button with no listener, which just closes the dialog.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public static BaseActivity getHostContext(WeShopCommentListView v) { return v.activity; }
    public static Handler getUiHandler(WeShopCommentListView v) { return v.uiHandler; }
    public static ProgressDialog getProgressDialog(WeShopCommentListView v) { return v.progressDialog; }
    public static boolean isSelfOnly(WeShopCommentListView v) { return v.selfOnly; }
    public static void setSelfOnly(WeShopCommentListView v, boolean selfOnly) { v.selfOnly = selfOnly; }
    /**
     * Looked up on each call; getCommentInput does the same.
     */
    public static ImageView getToggleImage(WeShopCommentListView v) { return v.findViewById(R.id.comment_toggle); }
    public static CommentListAdapter getAdapter(WeShopCommentListView v) { return v.adapter; }
    public static ActionItem getAction(WeShopCommentListView v) { return v.action; }
    public static String getBaseParams(WeShopCommentListView v) { return v.baseParams; }
    public static int getPageCount(WeShopCommentListView v) { return v.pageCount; }
    public static void setPageCount(WeShopCommentListView v, int count) { v.pageCount = count; }
    public static int getPageIndex(WeShopCommentListView v) { return v.pageIndex; }
    public static void setPageIndex(WeShopCommentListView v, int index) { v.pageIndex = index; }
    /**
     * Returns the list view itself, which also holds the isLastPage flag.
     */
    public static XListView getLoadState(WeShopCommentListView v) { return v.listView; }
    public static List<CommentItem> getComments(WeShopCommentListView v) { return v.comments; }
    /**
     * Fetched from the activity on each call.
     */
    public static InputMethodManager getInputMethodManager(WeShopCommentListView v) {
        return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
    public static EditText getCommentInput(WeShopCommentListView v) { return v.findViewById(R.id.comment_input); }
    public static String getReplyPrefix(WeShopCommentListView v) { return v.replyPrefix; }
    public static long getReplyCommentId(WeShopCommentListView v) { return v.replyCommentId; }
    public static void setReplyCommentId(WeShopCommentListView v, long id) { v.replyCommentId = id; }
    public static long getReplyUserId(WeShopCommentListView v) { return v.replyUserId; }
    public static void setReplyUserId(WeShopCommentListView v, long id) { v.replyUserId = id; }
}
