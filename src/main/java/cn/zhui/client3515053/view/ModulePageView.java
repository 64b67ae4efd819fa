/*
 * Shows a module that arrives already loaded and can be loaded again. The constructor only finds
 * the views. bind stores the activity and action, sets up the web view, registers the refresh and
 * reload hooks and posts ModuleContentUpdater to draw the module. reload runs ModuleLoader on a
 * new thread unless a load is under way, and showLoadResult ends a failed load with a choice
 * dialog. The loader and updater reach the fields through the static accessors.
 */
package cn.zhui.client3515053.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;


import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.ActionItem;
import unnamed.ItemOpener;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.ModuleDownloadListener;
import unnamed.ModuleContentUpdater;
import unnamed.ModuleItemClickListener;
import unnamed.ModuleItemRenderer;
import unnamed.ModuleLoader;
import unnamed.ModuleRefreshListener;
import unnamed.ModuleReloadListener;
import unnamed.ModuleResult;
import unnamed.ModuleWebViewClient;

/**
 * A module the server defines: its HTML in a web view, or its items on its background. The menu's
 * refresh loads it anew.
 */
public class ModulePageView extends FrameLayout {
    private final Handler handler = new Handler();
    private final LinearLayout itemLayout;
    private final WebView webView;
    private final ModuleItemRenderer itemRenderer;
    /**
     * A single loader object; each reload runs it on a new thread.
     */
    private final ModuleLoader loader = new ModuleLoader(this);
    /**
     * These stay null until bind. reload and showLoadResult use progressDialog, so bind must run
     * first.
     */
    private BaseActivity activity;
    private ActionItem item;
    private ModuleResult moduleData;
    private LoadingDialog progressDialog;
    /**
     * Volatile, so a value set on one thread is seen on the others.
     */
    private volatile boolean loading;

    public ModulePageView(Context context) {
        super(context);
        inflate(context, R.layout.module_page, this);
        itemLayout = (LinearLayout) findViewById(R.id.module_items);
        webView = (WebView) findViewById(R.id.module_web);
        itemRenderer = new ModuleItemRenderer(itemLayout);
    }

    public void bind(BaseActivity activity, ActionItem item, ModuleResult module) {
        this.activity = activity;
        this.item = item;
        progressDialog = LoadingDialog.create(activity);
        // The cookie sync manager instance is made before the web view loads anything.
        CookieSyncManager.createInstance(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ModuleWebViewClient(this));
        webView.setDownloadListener(new ModuleDownloadListener(this));
        // Replaces the activity's hooks, so its refresh and reload now reach this module.
        activity.actionCallback = new ModuleRefreshListener(this);
        activity.reloadCallback = new ModuleReloadListener(this);
        moduleData = module;
        // The module passed in is shown as it is, and no load is started.
        onDataLoaded(this);
    }

    /** A failed answer: its actions to open, Retry unless it is the last page, and Close. */
    public void showLoadResult(Activity context, LoadResult result) {
        // Cleared so that the next reload can start.
        loading = false;
        progressDialog.dismiss();
        CharSequence[] array = ItemOpener.failureChoices(context, result);
        new AlertDialog.Builder(context).setTitle(result.message).setItems(array, new ModuleItemClickListener(this, result, context, array)).show();
    }

    public static BaseActivity getActivity(ModulePageView v) { return v.activity; }
    public static ModuleResult getModuleData(ModulePageView v) { return v.moduleData; }
    public static void setModuleData(ModulePageView v, ModuleResult data) { v.moduleData = data; }
    public static View getItemLayout(ModulePageView v) { return v.itemLayout; }
    public static WebView getWebView(ModulePageView v) { return v.webView; }
    public static ModuleItemRenderer getItemRenderer(ModulePageView v) { return v.itemRenderer; }
    public static boolean isLoading(ModulePageView v) { return v.loading; }
    public static void setLoading(ModulePageView v, boolean loading) { v.loading = loading; }
    public static LoadingDialog getProgressDialog(ModulePageView v) { return v.progressDialog; }
    public static Runnable getLoader(ModulePageView v) { return v.loader; }
    /**
     * Both of these read the bound action, so they need bind to have run.
     */
    public static String getRequestId(ModulePageView v) { return v.item.moduleKey; }
    public static String getRequestParams(ModulePageView v) { return v.item.actionParam; }
    public static Handler getHandler(ModulePageView v) { return v.handler; }

    public static void refreshView(ModulePageView v) {
        // Only redraws the view; no data is loaded.
        v.invalidate();
    }

    /** Loads the module anew; while a load is going on, that load stands. */
    public static void reload(ModulePageView v) {
        // While loading is true the call does nothing, so it shows no second dialog and starts no
        // second thread.
        if (v.loading) return;
        v.progressDialog.show();
        new Thread(v.loader).start();
    }

    /** Shows the module that has come, on the page's thread. */
    public static void onDataLoaded(ModulePageView v) {
        // Posted, so the content is drawn on the handler's thread even when this is called from
        // the loader's thread.
        v.handler.post(new ModuleContentUpdater(v));
    }
}
