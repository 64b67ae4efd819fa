/*
 * Shows a person's page as server-written HTML in a WebView that fills this frame. The constructor
 * registers this view's callbacks on the host activity and starts the first load. Each load shows
 * the progress dialog, then runs the shared PersonHtmlLoader on a new thread. Finished HTML comes
 * back through renderPage, which posts it to the UI thread. Failures come back through
 * showLoadResult. The helper classes read and change this view's detail and loading flag through
 * the static accessors.
 */
package cn.zhui.client3515053.view;

import android.app.Dialog;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.zhui.client3515053.BaseActivity;
import unnamed.ActionItem;
import unnamed.ItemOpener;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.PageBundle;
import unnamed.PersonDetailCallback;
import unnamed.PersonDetailReloadListener;
import unnamed.PersonHtmlLoader;

/** A person's page, as the server writes it. */
public class PersonDetailPageView extends FrameLayout {
    private final BaseActivity activity;
    private final ActionItem personItem;
    /**
     * Bound to the looper of the thread that builds the view, so renderPage can reach that thread
     * from the loading thread.
     */
    private final Handler handler = new Handler();
    private final LoadingDialog progressDialog;
    /**
     * One Runnable, built once and started on a fresh Thread by every reloadPage call.
     */
    private final Runnable loader = new PersonHtmlLoader(this);
    private final WebView webView;
    /**
     * Only changed through setDetail, setLoading and showLoadResult, which clears loading.
     */
    private PageBundle detail;
    private boolean loading;

    public PersonDetailPageView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // Captured once, so a later change to activity.currentAction does not change which person
        // this page loads.
        personItem = activity.currentAction;
        webView = new WebView(activity);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressDialog = LoadingDialog.create(activity);
        // Assigning these replaces whatever callbacks the activity held, so only the most recently
        // built page receives them.
        activity.actionCallback = new PersonDetailCallback(this);
        activity.reloadCallback = new PersonDetailReloadListener(this);
        // The first load starts during construction.
        reloadPage(this, activity);
    }

    public static void reloadPage(PersonDetailPageView v, BaseActivity activity) {
        // The dialog is shown before the thread starts, so it is up before the loader can finish.
        v.progressDialog.show();
        // Each call starts a new thread on the same Runnable, so two quick calls run the loader
        // twice at once.
        new Thread(v.loader).start();
    }

    /** Called on the loading thread: the page is shown on the UI thread. */
    public static void renderPage(final PersonDetailPageView v, BaseActivity activity, final String html) {
        // WebView may only be touched on its own thread, so the HTML is posted rather than loaded
        // here.
        v.handler.post(new Runnable() {
            public void run() {
                v.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
        });
    }

    public void showLoadResult(BaseActivity activity, LoadResult result) {
        // The flag is cleared and the dialog dismissed before the error is shown, so the page can
        // be reloaded from the error.
        loading = false;
        progressDialog.dismiss();
        ItemOpener.showError(activity, result.message, result);
    }

    /**
     * Static accessors through which the helper classes reach this page's private state.
     */
    public static BaseActivity getActivity(PersonDetailPageView v) { return v.activity; }
    public static ActionItem getPersonItem(PersonDetailPageView v) { return v.personItem; }
    public static Handler getHandler(PersonDetailPageView v) { return v.handler; }
    public static Dialog getProgressDialog(PersonDetailPageView v) { return v.progressDialog; }
    public static Runnable getLoader(PersonDetailPageView v) { return v.loader; }
    public static PageBundle getDetail(PersonDetailPageView v) { return v.detail; }
    public static void setDetail(PersonDetailPageView v, PageBundle detail) { v.detail = detail; }
    public static boolean isLoading(PersonDetailPageView v) { return v.loading; }
    public static void setLoading(PersonDetailPageView v, boolean loading) { v.loading = loading; }
}
