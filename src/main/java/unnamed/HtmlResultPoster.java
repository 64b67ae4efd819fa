/*
 * Shows a failed load result in the page's result dialog; HtmlLoadTask posts this to the UI
 * handler so the dialog opens on that thread.
 */
package unnamed;

import cn.zhui.client3515053.view.CommodityDetailPageView;

final class HtmlResultPoster implements Runnable {

	private HtmlLoadTask owner;
	private LoadResult result;

	HtmlResultPoster(HtmlLoadTask task, LoadResult result) {
		this.owner = task;
		this.result = result;
	}

	@Override
	public final void run() {
		this.owner.page.showResultDialog(CommodityDetailPageView.getActivity(this.owner.page), this.result);
	}
}
