/*
 * Prepares HtmlModeActivity's embedded browser and loads its first page. It resets the URL fields,
 * binds the toolbar views onto the activity, then either attaches toolbar listeners or hides parts
 * of the toolbar depending on params.showToolbar. It then configures the WebView with its clients,
 * and finally loads currentUrl. The listeners created here receive this object and reach the
 * activity through owner.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3515053.HtmlModeActivity;
import cn.zhui.client3515053.JavascriptInterface;
import cn.zhui.client3515053.R;

final class WebViewSetup implements Runnable {
    final ActivityHolder owner;

    WebViewSetup(ActivityHolder holder) {
        this.owner = holder;
    }

    @Override
    public final void run() {
        // lastUrl is cleared and currentUrl is taken from the launch parameters, so each setup
        // starts from the configured page.
        this.owner.activity.lastUrl = "";
        this.owner.activity.currentUrl = this.owner.activity.params.url;
        // The bind calls store the views on the activity and the get calls below return them, so
        // binding must come first.
        HtmlModeActivity.bindContainer(this.owner.activity, (LinearLayout)this.owner.activity.findViewById(R.id.html_container));
        HtmlModeActivity.bindBackButton(this.owner.activity, (ImageView)this.owner.activity.findViewById(R.id.html_back));
        HtmlModeActivity.bindForwardButton(this.owner.activity, (ImageView)this.owner.activity.findViewById(R.id.html_forward));
        HtmlModeActivity.bindRefreshButton(this.owner.activity, (ImageView)this.owner.activity.findViewById(R.id.reply));
        HtmlModeActivity.bindHomeButton(this.owner.activity, (ImageView)this.owner.activity.findViewById(R.id.html_home));
        HtmlModeActivity.bindMenuButton(this.owner.activity, (ImageView)this.owner.activity.findViewById(R.id.html_menu));
        HtmlModeActivity.bindCloseButton(this.owner.activity, (ImageView)this.owner.activity.findViewById(R.id.html_close));
        HtmlModeActivity.getProgressBar(this.owner.activity).setVisibility(View.GONE);
        // With the toolbar on, refresh gets both a click and a touch listener and home gets only a
        // touch listener. With it off, refresh, home and the menu panel are hidden, while back,
        // forward and close stay visible.
        if(this.owner.activity.params.showToolbar) {
            HtmlModeActivity.getCloseButton(this.owner.activity).setOnClickListener(new ExitButtonListener(this));
            HtmlModeActivity.getBackButton(this.owner.activity).setOnClickListener(new ToolbarOneClickListener(this));
            HtmlModeActivity.getForwardButton(this.owner.activity).setOnClickListener(new ToolbarTwoClickListener(this));
            HtmlModeActivity.getRefreshButton(this.owner.activity).setOnClickListener(new ToolbarThreeClickListener(this));
            HtmlModeActivity.getRefreshButton(this.owner.activity).setOnTouchListener(new HtmlBackTouchListener(this));
            HtmlModeActivity.getHomeButton(this.owner.activity).setOnTouchListener(new HtmlDragTouchListener(this));
        } else {
            HtmlModeActivity.getRefreshButton(this.owner.activity).setVisibility(View.GONE);
            HtmlModeActivity.getHomeButton(this.owner.activity).setVisibility(View.GONE);
            HtmlModeActivity.getMenuPanel(this.owner.activity).setVisibility(View.GONE);
        }

        this.owner.activity.webView = (WebView)this.owner.activity.findViewById(R.id.html_web);
        // JavaScript is enabled for page scripts, while form data and passwords are not saved and
        // zoom is off.
        this.owner.activity.webView.getSettings().setJavaScriptEnabled(true);
        this.owner.activity.webView.getSettings().setSaveFormData(false);
        this.owner.activity.webView.getSettings().setSavePassword(false);
        this.owner.activity.webView.getSettings().setSupportZoom(false);
        this.owner.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.owner.activity.webView.requestFocus(View.FOCUS_DOWN);
        // Database and DOM storage let pages keep data through the Web SQL and Web Storage APIs.
        this.owner.activity.webView.getSettings().setDatabaseEnabled(true);
        this.owner.activity.webView.getSettings().setDomStorageEnabled(true);
        this.owner.activity.webView.setWebChromeClient(new HtmlChromeClient(this, new WebChromeClient()));

        this.owner.activity.webView.setOnTouchListener(new FocusTouchListener(this));
        this.owner.activity.webView.setDownloadListener(new WebDownloadListener(this));
        this.owner.activity.webView.getSettings().setSupportMultipleWindows(false);
        this.owner.activity.webView.getSettings().setUseWideViewPort(true);
        this.owner.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        this.owner.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Page scripts can call the JavascriptInterface methods through a global object named
        // zhuievent.
        this.owner.activity.webView.addJavascriptInterface(new JavascriptInterface(this.owner.activity), "zhuievent");

        this.owner.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
        // While this setting is true, images served over the network are not fetched.
        this.owner.activity.webView.getSettings().setBlockNetworkImage(true);
        // All settings and clients are applied before this call, so the first load already uses
        // them.
        this.owner.activity.webView.loadUrl(this.owner.activity.currentUrl);
        ApiClient.log("ZhuiDebug", this.owner.activity.currentUrl);
    }
}
