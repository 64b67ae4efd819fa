/*
 * Loads the view's generated HTML into its web view with network images blocked; the web view
 * client's page-finished handler unblocks them. Any exception is swallowed.
 */
package unnamed;

import cn.zhui.client3515053.view.ContentShowView;

public final class ContentShowLoadDataTask implements Runnable {
	private ContentShowView view;

	public ContentShowLoadDataTask(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			view.webView.getSettings().setBlockNetworkImage(true);
			ApiClient.log("ZhuiDebug", "ReadyLoadData");
			view.webView.loadDataWithBaseURL("", view.getHtml(), "text/html",
					"utf-8", "");
			ApiClient.log("ZhuiDebug", "StartLoadData");
		} catch (Exception e) {
		}
	}
}
