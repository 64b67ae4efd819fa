/*
 * Steps the content view back through its history when it holds more than one entry, and otherwise
 * finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.ContentShowView;

public final class ContentShowBackListener implements View.OnClickListener {
	private ContentShowView view;

	public ContentShowBackListener(ContentShowView contentshowview) {
		this.view = contentshowview;
	}

	@Override
	public final void onClick(View v) {
		if (view.historyback.size() > 1) {
			view.back();
		} else {
			view.context.finish();
		}
	}
}
