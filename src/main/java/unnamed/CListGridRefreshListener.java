/*
 * When invoked, tells the grid view's refresh list that refreshing is complete, passing along the
 * view's last-updated value.
 */
package unnamed;

import cn.zhui.client3515053.view.CListGridImgTxtView;

public final class CListGridRefreshListener implements ActionCallback {
	
	private CListGridImgTxtView view;
	
	public CListGridRefreshListener(CListGridImgTxtView view) {
		this.view = view;
	}

	@Override
	public final void onAction() {
		CListGridImgTxtView.getRefreshList(view).completeRefresh(CListGridImgTxtView.getLastUpdated(view));
	}

}
