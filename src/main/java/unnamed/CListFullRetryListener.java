/*
 * Retry callback for a CListFullView; onReload asks the view to reload its list, as the footer
 * callback does.
 */
package unnamed;

import cn.zhui.client3515053.view.CListFullView;

public final class CListFullRetryListener implements ReloadCallback {

	private CListFullView view;
	
	public CListFullRetryListener(CListFullView view) {
		this.view = view;
	}
	
	@Override
	public final void onReload() {
		CListFullView.reload(view);
	}

}
