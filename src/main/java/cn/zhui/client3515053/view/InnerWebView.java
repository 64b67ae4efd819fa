/*
 * Shows the web address that ApiClient builds for the activity's current action, in a web view
 * that fills the page. The client classes receive this view, and with it the history, title and
 * upload callback fields. back steps through historyback, and onActivityResult hands a picked file
 * to the page.
 */
package cn.zhui.client3515053.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.Stack;

import cn.zhui.client3515053.BaseActivity;
import unnamed.ActivityResultListener;
import unnamed.ApiClient;
import unnamed.DownloadPromptListener;
import unnamed.HistoryEntry;
import unnamed.InnerChromeClient;
import unnamed.InnerWebViewClient;

/**
 * A web page that an action names, in the page's activity: its history, title, file inputs,
 * alerts and downloads.
 */
public class InnerWebView extends FrameLayout implements ActivityResultListener {
    public final BaseActivity context;
    public final Handler mHandler = new Handler();
    public final Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
    public final WebView webView;
    public String OrgTitle = "";
    /** Where the file picked for the page's file input goes. */
    public ValueCallback mUploadMessage;

    public InnerWebView(BaseActivity activity) {
        super(activity);
        context = activity;
        // The cookie sync manager instance is created before the web view loads any page.
        CookieSyncManager.createInstance(activity);
        webView = new WebView(activity);
        addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new InnerWebViewClient(this));
        webView.setWebChromeClient(new InnerChromeClient(this, new WebChromeClient()));
        webView.setDownloadListener(new DownloadPromptListener(this));
        // Makes this view the receiver of the activity's results, which is how a picked file gets
        // back to the page.
        activity.activityResultListener = this;
        webView.loadUrl(ApiClient.getWebUrl(activity, activity.currentAction));
    }

    /** Goes back to the page before, as the reader's back does, while the history holds one; its load records it again. */
    public boolean back() {
        if (historyback.size() <= 1) return false;
        historyback.pop();
        // For example, with history A, B, C and C shown, C and B are popped and B is loaded. B is
        // then recorded again, leaving A, B.
        webView.loadUrl(historyback.pop().url);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with a waiting callback is handled; any other result is ignored.
        if (requestCode != 1 || mUploadMessage == null) return;
        // A cancelled pick or missing data gives null, so the page's input is still answered.
        mUploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
        // Cleared so that the callback is answered only once.
        mUploadMessage = null;
    }
}
