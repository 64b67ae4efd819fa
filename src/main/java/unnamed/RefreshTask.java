/*
 * On its action callback, passes the page's current content to the activity's onContentLoaded
 * again without loading anything.
 */
package unnamed;

import cn.zhui.client3515053.view.CommodityDetailPageView;

public final class RefreshTask implements ActionCallback {
	private CommodityDetailPageView page;

	public RefreshTask(CommodityDetailPageView view) {
		this.page = view;
	}

	@Override
	public final void onAction() {
		CommodityDetailPageView.getActivity(this.page).onContentLoaded(CommodityDetailPageView.getContent(this.page));
	}
}
