/*
 * Drives the content web view by routing each overridden link through ApiClient.parseUrl, keeping
 * the view's own back and forward history stacks, and updating the forward button when a page
 * finishes. shouldOverrideUrlLoading sets the view's IsOrgURL flag. doUpdateVisitedHistory later
 * reads that flag to decide whether a URL goes onto the back stack, so the two methods share that
 * state and their order matters. Load errors are handed to the view's handler as a
 * WebErrorRunnable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.ContentShowView;

public final class ContentWebViewClient extends WebViewClient {
	final ContentShowView view;
	private PageBundle content;

	public ContentWebViewClient(ContentShowView view,PageBundle content) {
		this.view = view;
		this.content = content;
	}

	@Override
	public final void onReceivedSslError(final WebView view,
			final SslErrorHandler handler, final SslError error) {
		// Any certificate error cancels the load instead of proceeding.
		handler.cancel();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Only the error description is passed on, posted through the view's handler rather than
		// handled in this callback.
		this.view.mHandler.post(new WebErrorRunnable(this, description));
	}

	@Override
	public final void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		ApiClient.log("ZhuiDebug", "onPageStarted:" + url);
	}
	
	@Override
	public final void doUpdateVisitedHistory(WebView view, String url,
			boolean flag) {
		// Only navigations that are not reloads clear the forward stack and may be recorded.
		if (!flag) {
			this.view.historyforward.clear();
			// Jump pages on the own server are not recorded in the history
			if (this.view.IsOrgURL
					&& (url.indexOf("Jump.aspx?") < 0 || !url
							.startsWith(ServerConfig.getBaseUrl(
									view.getContext(), "")))) {
				// IsOrgURL reflects the last link parsed in shouldOverrideUrlLoading, so a URL is
				// recorded only when that link was meant for the web view.
				this.view.historyback.push(new HistoryEntry(url, false,
						true));
			}
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		ApiClient.log("ZhuiDebug", "onPageFinished");
		// Image loading is switched on here once the page has finished.
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		// The forward button gets one image when at most one forward entry exists and the web view
		// cannot go forward, and the other image otherwise.
		if( this.view.historyforward.size() <= 1 && this.view.webView.canGoForward()==false)
		{
			this.view.forward.setImageResource(R.drawable.f6);
		}
		else
		{
			this.view.forward.setImageResource(R.drawable.f5);
		}
		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		UrlAction urlAction = ApiClient.parseUrl(this.view.context, url);
		this.view.IsOrgURL = urlAction.openInWebView;
		// A reload link replaces the view's url and NavID only with non-empty values. It then
		// reloads content on a new thread while a ContentReloadRunnable is posted to the handler.
		if (urlAction.reload) {
			if (!urlAction.url.equals(""))
				this.view.url = urlAction.url;
			if (!urlAction.navId.equals(""))
				this.view.NavID = urlAction.navId;
			new Thread(this.view.loadContent).start();
			this.view.mHandler.post(new ContentReloadRunnable(this));
		} else if (urlAction.actionType == UrlActionType.ACTION) {
			// An ACTION link's value is an index into the page's actions, and an index past the
			// end is ignored. For example, value 3 with 3 actions opens nothing.
			if (content.actions
					.size() > Integer.parseInt(urlAction.actionValue)) {
				ActionItem item = content.actions
						.get(Integer.parseInt(urlAction.actionValue));
				ItemOpener.open(this.view.context, item, null);
			}
		} else if (urlAction.openInWebView) {
			// Returning false lets the web view load the URL itself.
			super.shouldOverrideUrlLoading(view, url);
			return false;
		} else if (urlAction.actionType == UrlActionType.ACTIONGROUP) {
			// An action group is passed back to parseUrl as an actionitems: URL carrying the group
			// id, and that result is not used here.
			int agid = Integer.parseInt(urlAction.actionValue);
			ApiClient.parseUrl(this.view.context, "actionitems:"
					+ agid);

			return true;
		}
		// Every branch except openInWebView reports the URL as handled, so the web view does not
		// load it.
		return true;
	}
}
