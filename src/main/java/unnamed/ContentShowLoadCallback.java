/*
 * Passes the content view's current loaded page info to its activity's content-loaded handler when
 * the callback fires.
 */
package unnamed;

import cn.zhui.client3515053.view.ContentShowView;

public final class ContentShowLoadCallback implements ActionCallback {
	private ContentShowView view;

	public ContentShowLoadCallback(ContentShowView contentshowview) {
		this.view = contentshowview;
	}

	@Override
	public final void onAction() {
		this.view.context.onContentLoaded(this.view.contentshowInfo);
	}
}
