/*
 * Starts loading the next order page when the list is scrolled to its end. The first visible item
 * is remembered, so repeated scroll callbacks at the same spot do not start a second load.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopMyOrderView;

public final class MyOrderScrollListener implements ScrollListener {
	private WeShopMyOrderView view;

	public MyOrderScrollListener(WeShopMyOrderView view) {
		this.view = view;
	}

	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: 5 visible of 15 with first item 10 triggers once. A later callback with the
		// first item still 10 is ignored.
		if ((visibleItemCount < totalItemCount) && ((firstVisibleItem + visibleItemCount) == totalItemCount) && (firstVisibleItem != WeShopMyOrderView.getLastVisibleItem(view))) {
            WeShopMyOrderView.setLastVisibleItem(view, firstVisibleItem);
			if (WeShopMyOrderView.getPageIndex(view) < WeShopMyOrderView.getPageCount(view) && !WeShopMyOrderView.isLoading(view)) {
                // The page is advanced and the footer shown before the load thread starts, so the
                // load task asks for the new page.
                WeShopMyOrderView.nextPage(view);
				WeShopMyOrderView.getLoadingFooter(view).setVisibility(View.VISIBLE);
				new Thread(WeShopMyOrderView.getLoadTask(view)).start();
			}
		}
	}
}
