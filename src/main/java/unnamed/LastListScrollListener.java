/*
 * Starts loading the next page of conversations when the list is scrolled to its end.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopMessageLastListView;

public final class LastListScrollListener implements ScrollListener {
	private WeShopMessageLastListView view;

	public LastListScrollListener(WeShopMessageLastListView view) {
		this.view = view;
	}

	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Loads only when the list is longer than the screen, the last item is visible, more pages
		// remain and no load is running. Example: first item 12 plus 8 visible equals 20 total.
		if ((visibleItemCount < totalItemCount) && ((firstVisibleItem + visibleItemCount) == totalItemCount) && (WeShopMessageLastListView.getPage(view) < WeShopMessageLastListView.getPageCount(view)) && !WeShopMessageLastListView.isLoading(view)) {
            // The page is advanced before the thread starts so the load task asks for the new
            // page. The load task steps the page back if the load fails.
            WeShopMessageLastListView.nextPage(view);
			WeShopMessageLastListView.getFooterView(view).setVisibility(View.VISIBLE);
			new Thread(WeShopMessageLastListView.getLoadTask(view)).start();
		}
	}
}
