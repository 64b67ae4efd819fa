/*
 * Web view client for the in-app browser. Load errors go to the UI handler as an error task, and
 * SSL errors cancel the load. Visited URLs are pushed onto the view's back history. Finished pages
 * unblock images, store the title and sync cookies. Link clicks are routed through the API
 * client's URL parser.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3515053.view.InnerWebView;

import java.util.List;

public final class InnerWebViewClient extends WebViewClient {
	final InnerWebView webView;

	public InnerWebViewClient(InnerWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		this.webView.mHandler.post(new InnerWebViewErrorTask(this, description));
	}

	@Override
	@TargetApi(8)
	public final void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

	@Override
	public final void doUpdateVisitedHistory(WebView view,
			final String url, boolean isReload) {
		// A URL is skipped only when it contains Jump.aspx? and also starts with the server base
		// URL, so the same page on another host is still recorded.
		if ((url.indexOf("Jump.aspx?") < 0)
				|| (!url.startsWith(ServerConfig.getBaseUrl(
						view.getContext(), "")))) {
			this.webView.historyback.push(new HistoryEntry(url, false,
					true));
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// Images blocked while the HTML was loaded are released once the page finishes.
		view.getSettings().setBlockNetworkImage(false);
		this.webView.OrgTitle = view.getTitle();
		if(this.webView.OrgTitle==null)this.webView.OrgTitle="";
		this.webView.mHandler.post(new InnerWebViewPageFinishedTask(this));
		CookieSyncManager.getInstance().sync();
		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		UrlAction urlAction = ApiClient.parseUrl(this.webView.context,
				url);
		// Returning true means the app handled the URL and the web view loads nothing; only the
		// in-view path and the unmatched redirect return false.
		boolean handled = true;
		if (url.startsWith("http://redirect.simba.taobao.com")) {
			// Hand the redirect to the Taobao app if it is installed
			Uri uri = Uri.parse(url);
			final Intent intent = new Intent(Intent.ACTION_VIEW,
					uri);
			List<ResolveInfo> apps = this.webView.context.getPackageManager()
					.queryIntentActivities(intent, 0);
			for (int i = 0; i < apps.size(); i++) {
				if (!apps.get(i).activityInfo.packageName
						.equals("com.taobao.taobao"))
					continue;
				intent.setPackage(apps.get(i).activityInfo.packageName);
				this.webView.context.startActivity(intent);
				return true;
			}
			// With no matching app installed, the redirect loads in the view.
			handled = false;
		} else {
			if (urlAction.openInWebView) {
				handled = false;
				super.shouldOverrideUrlLoading(view, url);
			} else if (urlAction.actionType == UrlActionType.ACTIONGROUP) {
				// An ACTIONGROUP value must parse as an integer; a non-numeric value throws
				// NumberFormatException out of this callback.
				int i = Integer.parseInt(urlAction.actionValue);
				ApiClient.parseUrl(this.webView.context,
						"actionitems:" + i);
			}
		}

		return handled;
	}
}
