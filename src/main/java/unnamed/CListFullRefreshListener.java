/*
 * Action callback for a CListFullView that only finishes the view's refresh state when invoked.
 */
package unnamed;

import cn.zhui.client3515053.view.CListFullView;

public final class CListFullRefreshListener implements ActionCallback {

	private CListFullView view;
	
	public CListFullRefreshListener(CListFullView view) {
		this.view = view;
	}
	
	@Override
	public final void onAction() {
		CListFullView.finishRefresh(view);
	}

}
