/*
 * Answers a reload request by telling the content view's web view to reload the page it currently
 * shows.
 */
package unnamed;

import cn.zhui.client3515053.view.ContentShowView;

public final class ContentShowReloadCallback implements ReloadCallback {
	private ContentShowView view;

	public ContentShowReloadCallback(ContentShowView contentshowview) {
		this.view = contentshowview;
	}

	@Override
	public final void onReload() {
		this.view.webView.reload();
	}
}
