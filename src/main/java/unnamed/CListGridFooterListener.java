/*
 * Reload callback for a CListGridImgTxtView's footer; each onReload asks the grid view to reload
 * its content.
 */
package unnamed;

import cn.zhui.client3515053.view.CListGridImgTxtView;

public final class CListGridFooterListener implements ReloadCallback {
	
	private CListGridImgTxtView view;
	
	public CListGridFooterListener(CListGridImgTxtView view) {
		this.view = view;
	}

	@Override
	public final void onReload() {
		CListGridImgTxtView.reload(view);
	}

}
