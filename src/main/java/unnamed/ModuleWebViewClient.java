/*
 * Controls navigation in a module page's web view. It logs page start and finish, cancels any load
 * that hits an SSL error, and on finish unblocks network images, shows the web view, clears the
 * page's loading flag and syncs cookies. Link clicks are sorted: mail, map and phone schemes go to
 * other apps, links ApiClient marks for the web view load in place, and action-group links are
 * dispatched by number.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3515053.view.ModulePageView;

public final class ModuleWebViewClient extends WebViewClient {
	private ModulePageView view;

	public ModuleWebViewClient(final ModulePageView viewInner) {
		this.view = viewInner;
	}

	@Override
	public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		ApiClient.log("ZhuiDebug", "onPageStarted:" + url);
	}
	
	@Override
    public final void onReceivedSslError(final WebView view, final SslErrorHandler handler,final SslError error) {
       // Cancelling the handler aborts the load of any page with a certificate problem instead of
       // going on.
       handler.cancel();
    }

	@Override
	public final void onPageFinished(final WebView webView, final String s) {
		ApiClient.log("ZhuiDebug", "onPageFinished");
		super.onPageFinished(webView, s);
		// Images are unblocked once the page has finished, so any image blocking set beforehand
		// ends here.
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.setVisibility(View.VISIBLE);

		ModulePageView.setLoading(this.view, false);

		CookieSyncManager.getInstance().sync();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView webView,
			final String url) {
		// Returning true means this client handled the URL and the web view won't load it; only
		// the openInWebView branch returns false.
		boolean rets = true;

		if (url.startsWith("mailto:") || url.startsWith("geo:")
				|| url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			ModulePageView.getActivity(this.view).startActivity(intent);
		} else {
			UrlAction urlp = ApiClient.parseUrl(ModulePageView.getActivity(this.view), url);
			if (urlp.openInWebView) {
				super.shouldOverrideUrlLoading(webView, url);

				rets = false;
			} else {
				if (urlp.actionType == UrlActionType.ACTIONGROUP) {
					// The action value must parse as an integer; a value of 12 is passed on to
					// parseUrl as actionitems:12.
					int agroup = Integer.parseInt(urlp.actionValue);

					ApiClient.parseUrl(ModulePageView.getActivity(this.view), "actionitems:" + agroup);
				}
			}
		}

		return rets;
	}
}
