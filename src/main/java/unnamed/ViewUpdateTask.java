/*
 * On a reload callback, runs the page's loadDetail again with the page's own activity.
 */
package unnamed;

import cn.zhui.client3515053.view.CommodityDetailPageView;

public final class ViewUpdateTask implements ReloadCallback {
	private CommodityDetailPageView page;

	public ViewUpdateTask(CommodityDetailPageView view) {
		this.page = view;
	}

	@Override
	public final void onReload() {
		CommodityDetailPageView.loadDetail(this.page, CommodityDetailPageView
				.getActivity(this.page));
	}
}
