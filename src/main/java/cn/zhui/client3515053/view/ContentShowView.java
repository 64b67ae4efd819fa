/*
 * Reads an article from the server into a web view and lets the reader move through it and the web
 * pages its links open. Each load runs loadContent on a new thread with the progress dialog shown,
 * whether it comes from the constructor, the More button or refresh. The text gathers in
 * webcontent, and getHtml wraps it with styles from the "htmlshow" preferences. historyback and
 * historyforward record what was shown, so back, forward and refresh either load a web address or
 * redraw the content. The activity's reload, action and menu hooks point at this view, and
 * reloadMenu rebuilds the options menu from the stored settings.
 */
package cn.zhui.client3515053.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Stack;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.ActionItem;
import unnamed.ContentDownloadListener;
import unnamed.ContentShowActionClickListener;
import unnamed.ContentShowBackListener;
import unnamed.ContentShowCloseMenuListener;
import unnamed.ContentShowDialogTask;
import unnamed.ContentShowForwardListener;
import unnamed.ContentShowImageToggleListener;
import unnamed.ContentShowLoadCallback;
import unnamed.ContentShowLoadDataTask;
import unnamed.ContentShowLoadTask;
import unnamed.ContentShowNightModeListener;
import unnamed.ContentShowOpenInBrowserListener;
import unnamed.ContentShowOptimizeToggleListener;
import unnamed.ContentShowRefreshListener;
import unnamed.ContentShowReloadCallback;
import unnamed.ContentShowTextSizeListener;
import unnamed.ContentShowTouchListener;
import unnamed.ContentTouchListener;
import unnamed.HistoryEntry;
import unnamed.ItemOpener;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.MenuHolder;
import unnamed.PageBundle;

/**
 * The content reader: an article's HTML, page by page, in the reader's colours, text size and
 * images setting; the web pages its links open, with back and forward; share and the options menu.
 */
public class ContentShowView extends FrameLayout {
    public final BaseActivity context;
    public final ActionItem ai;
    public final Handler mHandler = new Handler();
    /**
     * Holds the reader's settings: txtSize, ShowImg, NoOptimize and NightMode.
     */
    public final SharedPreferences p;
    public final LoadingDialog progressDialog;
    /**
     * One task object is shared by every load, and each load runs it on a new thread.
     */
    public final Runnable loadContent = new ContentShowLoadTask(this);
    public final WebView webView;
    public final View toolbar, menu, goback;
    public final ImageView forward;
    /**
     * The top of historyback is the page shown; back moves it onto historyforward, and forward
     * moves it back again.
     */
    public final Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
    public final Stack<HistoryEntry> historyforward = new Stack<HistoryEntry>();
    public PageBundle contentshowInfo;
    /**
     * getHtml wraps this text into a complete page.
     */
    public StringBuilder webcontent = new StringBuilder();
    /** The content's path and navigation id when a link chose others than the action's; "1" in Refresh loads anew. */
    public String url = "", NavID = "", Refresh = "0";
    /** The article's own web address, "" when it has none. */
    public String webUrl = "";
    /** The page to load next: 1 unless the next page is asked for; pagesShown: how many are shown. */
    public int CurrentPage = 1, pagesShown, screenwidth, screenHeight, webviewtool_y;
    public boolean loading, NightMode, IsOrgURL, canscroll, change;
    public float x1, x2;
    public Menu mMenu;
    public AlertDialog dialog;

    public ContentShowView(BaseActivity activity) {
        super(activity);
        context = activity;
        ai = activity.currentAction;
        inflate(activity, R.layout.content_show, this);
        p = activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        screenwidth = activity.screenWidth;
        // The height comes from the display metrics, while the width comes from the activity.
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        progressDialog = LoadingDialog.create(activity);
        webView = findViewById(R.id.content_web);
        toolbar = findViewById(R.id.content_toolbar);
        menu = findViewById(R.id.content_menu);
        goback = findViewById(R.id.content_goback);
        forward = findViewById(R.id.content_forward);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setOnTouchListener(new ContentTouchListener(this, ai));
        webView.setDownloadListener(new ContentDownloadListener(this));
        findViewById(R.id.content_back).setOnClickListener(new ContentShowBackListener(this));
        forward.setOnClickListener(new ContentShowForwardListener(this));
        findViewById(R.id.content_refresh).setOnClickListener(new ContentShowRefreshListener(this));
        goback.setOnTouchListener(new ContentShowTouchListener(this));
        menu.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                context.openOptionsMenu();
            }
        });
        findViewById(R.id.content_more).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Asks for the page after those shown: with 2 pages shown, page 3 is asked for.
                CurrentPage = pagesShown + 1;
                progressDialog.show();
                new Thread(loadContent).start();
            }
        });
        // These replace the activity's hooks, so its reload, action and menu reach this reader.
        activity.reloadCallback = new ContentShowReloadCallback(this);
        activity.actionCallback = new ContentShowLoadCallback(this);
        activity.menuHolder = new MenuHolder(this);
        progressDialog.show();
        new Thread(loadContent).start();
    }

    /** The content loaded so far, in the reader's colours and text size, with or without its images. */
    public String getHtml() {
        // Small is the default when no size is stored. The stored value is a text appearance style
        // id, not a size.
        int size = p.getInt("txtSize", android.R.style.TextAppearance_Small);
        // Small gives 14px, Medium 18px and any other value 22px. Night mode adds a black
        // background with grey text, and ShowImg 0 hides every img.
        return "<html><head><style>body{font-size:" + (size == android.R.style.TextAppearance_Small ? 14
                : size == android.R.style.TextAppearance_Medium ? 18 : 22) + "px;" + (NightMode ? "background:#000;color:#ccc;" : "") + "}"
                + (p.getInt("ShowImg", 1) == 0 ? "img{display:none}" : "") + "</style></head><body>" + webcontent + "</body></html>";
    }

    /** A failed load: the result's actions, a retry unless the result forbids it, and close. */
    public void GetActionDialog(Context ctx, LoadResult result) {
        loading = false;
        // The click listener receives this same array, so a chosen index maps back to its label.
        CharSequence[] array = ItemOpener.failureChoices(ctx, result);
        // The builder is handed to a task posted on mHandler, so the dialog is dealt with on the
        // handler's thread even when the failure comes from a worker thread.
        mHandler.post(new ContentShowDialogTask(this, new AlertDialog.Builder(ctx).setTitle(result.message)
                .setItems(array, new ContentShowActionClickListener(this, result, ctx, array))));
    }

    public void back() {
        // With fewer than two entries this throws EmptyStackException: pop needs the page shown,
        // and peek needs the one before it.
        historyforward.push(historyback.pop());
        show(historyback.peek());
    }

    public void forward() {
        // With nothing to go forward to, the call is ignored.
        if (historyforward.isEmpty()) return;
        historyback.push(historyforward.pop());
        show(historyback.peek());
    }

    /** Shows a page of the history again; it is in the history already, so it is not recorded anew. */
    private void show(HistoryEntry entry) {
        IsOrgURL = false;
        // A web entry is loaded from its address; a content entry is redrawn by
        // ContentShowLoadDataTask, run on the calling thread.
        if (entry.web) webView.loadUrl(entry.url);
        else new ContentShowLoadDataTask(this).run();
    }

    /** Loads the page shown anew: a web page from its address, the content from the server. */
    public void refresh() {
        // A web page on top is reloaded by the web view itself, with no progress dialog and no
        // change to the page counters.
        if (!historyback.isEmpty() && historyback.peek().web) {
            webView.reload();
            return;
        }
        // Refresh "1" and page 1 make the next load ask for the content anew from its start.
        Refresh = "1";
        CurrentPage = 1;
        progressDialog.show();
        new Thread(loadContent).start();
    }

    /** The options menu: night mode, images, optimisation, text size, the browser when the article has a web address, close. */
    public void reloadMenu(boolean hasWebUrl) {
        // mMenu must be set before this runs. Clearing first lets the titles follow the settings
        // as they stand now.
        mMenu.clear();
        // Each title is chosen from the stored value, with defaults of false for NightMode, 1 for
        // ShowImg and 0 for NoOptimize.
        add(p.getBoolean("NightMode", false) ? R.string.NightMode : R.string.DayMode, new ContentShowNightModeListener(this));
        add(p.getInt("ShowImg", 1) == 0 ? R.string.ShowImg : R.string.HideImg, new ContentShowImageToggleListener(this));
        add(p.getInt("NoOptimize", 0) == 0 ? R.string.Optimize : R.string.NoOptimize, new ContentShowOptimizeToggleListener(this));
        add(R.string.setfontsize, new ContentShowTextSizeListener(this));
        if (hasWebUrl) add(R.string.open_in_browser, new ContentShowOpenInBrowserListener(this));
        add(R.string.close, new ContentShowCloseMenuListener(this));
    }

    /**
     * Adds an item titled with the given string and ties its click to the listener.
     */
    private void add(int title, MenuItem.OnMenuItemClickListener listener) {
        mMenu.add(title).setOnMenuItemClickListener(listener);
    }
}
