/*
 * Forwards a click on the attached view to the content view's forward method, which does all the
 * navigation work.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.ContentShowView;

public final class ContentShowForwardListener implements View.OnClickListener {
	private ContentShowView view;

	public ContentShowForwardListener(ContentShowView contentshowview) {
		this.view = contentshowview;
	}

	@Override
	public final void onClick(View v) {
		this.view.forward();
	}
}
