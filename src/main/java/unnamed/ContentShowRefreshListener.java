/*
 * Hands a click on the attached view to the content view's refresh method; no other work is done
 * here.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.ContentShowView;

public final class ContentShowRefreshListener implements View.OnClickListener {
	private ContentShowView view;

	public ContentShowRefreshListener(ContentShowView contentshowview) {
		this.view = contentshowview;
	}

	@Override
	public final void onClick(View v) {
		this.view.refresh();
	}
}
