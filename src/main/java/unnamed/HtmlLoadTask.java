/*
 * Loads the detail page's content through ApiClient on the calling thread and hands the outcome to
 * the page. A successful result goes to setUI with its HTML body. A failed result is posted to the
 * UI handler as a HtmlResultPoster, and an exception is posted as a LoadErrorDialog.
 */
package unnamed;

import cn.zhui.client3515053.view.CommodityDetailPageView;

public final class HtmlLoadTask implements Runnable {
	final CommodityDetailPageView page;

	public HtmlLoadTask(CommodityDetailPageView view) {
		this.page = view;
	}

	@Override
	public final void run() {
		// The loading flag stops a second run while one is in progress; the exception path resets
		// it here, and the page once it has shown the page or the failed result.
		if (!CommodityDetailPageView.isLoading(this.page)) {
			CommodityDetailPageView.setLoading(this.page, true);
			ApiClient.log("ZhuiDebug", "StartLoadingHtml");
			try {
				// The request uses the url, navId and actionParam of the page's action item. The
				// result is stored on the page, where the result poster and RefreshTask read it.
				CommodityDetailPageView.setContent(this.page, ApiClient.loadPage(
						CommodityDetailPageView.getActivity(this.page),
						CommodityDetailPageView.getActionItem(this.page).url,
						CommodityDetailPageView.getActionItem(this.page).navId, "",
						CommodityDetailPageView.getActionItem(this.page).actionParam, 1, 0, "", "",
						200, CommodityDetailPageView.getActionItem(this.page), true));
				ApiClient.log("ZhuiDebug", "EndLoadingHtml");
				if (!CommodityDetailPageView.getContent(this.page).result.success) {
					LoadResult result = CommodityDetailPageView.getContent(this.page).result;
					CommodityDetailPageView.getUiHandler(this.page).post(
							new HtmlResultPoster(this, result));
				} else {
					// On success the HTML body goes straight to setUI, and the progress dialog is
					// dismissed in this method.
					page.setUI(CommodityDetailPageView.getActivity(this.page),
							CommodityDetailPageView.getContent(this.page).body.html);
					CommodityDetailPageView.getProgressDialog(this.page).dismiss();
				}
			} catch (Exception e) {
				CommodityDetailPageView.setLoading(this.page, false);
				CommodityDetailPageView.getProgressDialog(this.page).dismiss();
				CommodityDetailPageView.getUiHandler(this.page).post(
						new LoadErrorDialog(this, e));
			}
		}
	}
}
