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

/**
 * Navigation and load events for the inner web view, forwarding UI work to its handler.
 */
public final class InnerWebViewClient extends WebViewClient {
	final InnerWebView webView;

	public InnerWebViewClient(InnerWebView paramInnerWebView) {
		this.webView = paramInnerWebView;
	}

	@Override
	public final void onReceivedError(WebView paramWebView, int paramInt,
			String paramString1, String paramString2) {
		// Only the error description is forwarded. The error code and failing URL are not passed
		// to the posted task.
		this.webView.mHandler.post(new InnerWebViewErrorTask(this, paramString1));
	}

	@Override
	@TargetApi(8)
	public final void onReceivedSslError(WebView paramWebView,
			SslErrorHandler paramSslErrorHandler, SslError paramSslError) {
		// Any certificate error aborts the load; a page with an SSL error is never shown.
		paramSslErrorHandler.cancel();
	}

	@Override
	public final void doUpdateVisitedHistory(WebView paramWebView,
			final String paramString, boolean paramBoolean) {
		// A URL is left out of the back history only when it contains "Jump.aspx?" and also starts
		// with the configured server URL. Redirect pages on other hosts are still recorded.
		if ((paramString.indexOf("Jump.aspx?") < 0)
				|| (!paramString.startsWith(ServerConfig.getBaseUrl(
						paramWebView.getContext(), "")))) {
			this.webView.historyback.push(new HistoryEntry(paramString, false,
					true));
		}
	}

	@Override
	public final void onPageFinished(WebView paramWebView, String paramString) {
		// Undoes the image blocking that ContentShowLoadDataTask sets before loading, so images
		// load once the text is laid out.
		paramWebView.getSettings().setBlockNetworkImage(false);
		this.webView.OrgTitle = paramWebView.getTitle();
		// A page without a title gives null. The empty string lets later code use OrgTitle without
		// a null check.
		if(this.webView.OrgTitle==null)this.webView.OrgTitle="";
		this.webView.mHandler.post(new InnerWebViewPageFinishedTask(this));
		// Flushes cookies the page set to persistent storage.
		CookieSyncManager.getInstance().sync();
		super.onPageFinished(paramWebView, paramString);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString) {
		UrlAction localUrlAction = ApiClient.parseUrl(this.webView.context,
				paramString);
		// True means the WebView does not load the URL itself. Only web URLs fall through to a
		// normal load.
		boolean bool = true;
		if (paramString.startsWith("http://redirect.simba.taobao.com")) {
			// Hand the redirect to the Taobao app if it is installed
			Uri localUri = Uri.parse(paramString);
			final Intent localIntent = new Intent(Intent.ACTION_VIEW,
					localUri);
			List<ResolveInfo> localList = this.webView.context.getPackageManager()
					.queryIntentActivities(localIntent, 0);
			for (int i = 0; i < localList.size(); i++) {
				if (!((ResolveInfo) localList.get(i)).activityInfo.packageName
						.equals("com.taobao.taobao"))
					continue;
				localIntent.setPackage(((ResolveInfo) localList.get(i)).activityInfo.packageName);
				this.webView.context.startActivity(localIntent);
				return true;
			}
			// With no matching app installed, the redirect loads in the view.
			bool = false;
		} else {
			if (localUrlAction.openInWebView) {
				bool = false;
				super.shouldOverrideUrlLoading(paramWebView, paramString);
			} else if (localUrlAction.actionType == UrlActionType.ACTIONGROUP) {
				int i = Integer.parseInt(localUrlAction.actionValue);
				localUrlAction = ApiClient.parseUrl(this.webView.context,
						"actionitems:" + i);
			}
		}

		return bool;
	}
}
