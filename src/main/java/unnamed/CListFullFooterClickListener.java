/*
 * Reload callback for a CListFullView's footer; each onReload asks the view to reload its list.
 */
package unnamed;

import cn.zhui.client3515053.view.CListFullView;

public final class CListFullFooterClickListener implements ReloadCallback {
	
	private CListFullView view;
	
	public CListFullFooterClickListener(CListFullView view) {
		this.view = view;
	}

	@Override
	public final void onReload() {
		CListFullView.reload(view);
	}

}
