/*
 * WebViewClient for HTML mode. Each link is parsed by ApiClient to decide whether the web view
 * loads it. Page start and finish update the activity's current and previous addresses, the
 * progress bar and the back and forward buttons.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3515053.HtmlModeActivity;

/** Loads web addresses in the HTML mode page, acts on the app's own links, and shows the progress. */
final class HtmlWebViewClient extends WebViewClient {
    private final WebViewSetup setup;

    HtmlWebViewClient(WebViewSetup setup) {
        this.setup = setup;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        UrlAction action = ApiClient.parseUrl(setup.owner.activity, url);
        // An action group link is parsed again as an actionitems: address with its numeric value,
        // so that value must parse as an integer.
        if (action.actionType == UrlActionType.ACTIONGROUP) ApiClient.parseUrl(setup.owner.activity, "actionitems:" + Integer.parseInt(action.actionValue));
        // Returning true stops the web view from loading the address itself.
        return !action.openInWebView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The old current address becomes lastUrl before the new one is stored.
        setup.owner.activity.lastUrl = setup.owner.activity.currentUrl;
        setup.owner.activity.currentUrl = url;
        HtmlModeActivity.getProgressBar(setup.owner.activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.getSettings().setBlockNetworkImage(false);
        HtmlModeActivity.getProgressBar(setup.owner.activity).setVisibility(View.GONE);
        HtmlModeActivity.getBackButton(setup.owner.activity).setEnabled(view.canGoBack());
        HtmlModeActivity.getForwardButton(setup.owner.activity).setEnabled(view.canGoForward());
    }
}
