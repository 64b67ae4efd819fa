package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

/**
 * Loads older history when the list is scrolled to the top. It fires only if the page index is
 * below the page count and nothing is loading; it then advances the page and starts the view's
 * load-more task on a new thread.
 */
public final class MessageScrollListener implements AbsListView.OnScrollListener {
	public MessageScrollListener(WeShopMessageHistroyListView view) {
		this.view=view;
	}
	private WeShopMessageHistroyListView view;

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// onScroll fires many times while the list sits at the top, so the loading check and the
		// page bound are what stop extra threads from starting.
		if ((WeShopMessageHistroyListView.getPageIndex(this.view) < WeShopMessageHistroyListView.getPageCount(this.view))
				&& (!WeShopMessageHistroyListView.isLoading(this.view)) && (firstVisibleItem == 0)) {
			// The page is advanced before the thread starts.
			WeShopMessageHistroyListView.nextPage(this.view);
			new Thread(WeShopMessageHistroyListView.getLoadMoreTask(this.view)).start();
		}
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
