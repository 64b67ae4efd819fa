/*
 * Reacts to scrolling of the shop list. While the list is moving it hides the search cursor and,
 * when the box is empty, restores the hint and its icon. When the last row comes into view on a
 * list longer than the screen, it moves to the next page and starts the load task, unless a load
 * is running or the last page is reached.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopAroundView;

public final class AroundScrollListener implements ScrollListener {
    private WeShopAroundView view;

    public AroundScrollListener(WeShopAroundView view) {
	this.view = view;
    }

    @Override
    public void onScroll(int firstVisibleItem, int visibleItemCount,
	    int totalItemCount) {

	ApiClient.log("ZhuiDebug", "listener.getScrollState()"
		+ WeShopAroundView.getListListener(this.view).getScrollState());

	// 滚动时隐藏搜索框光标
	if (WeShopAroundView.getListListener(this.view).getScrollState() > 0) {
	    WeShopAroundView.getSearchInput(this.view).setCursorVisible(false);
	    if (WeShopAroundView.getSearchInput(this.view).getText().toString()
		    .equals("")) {
		WeShopAroundView.getSearchInput(this.view).setHint(R.string.around_search_hint);
		WeShopAroundView.getSearchHintIcon(this.view).setVisibility(View.VISIBLE);
	    }
	}

	// 列表未满屏时不加载；滚动到底部时加载下一页
	if (visibleItemCount < totalItemCount
		&& firstVisibleItem + visibleItemCount == totalItemCount
		&& firstVisibleItem != WeShopAroundView.getLastFirstVisible(this.view)) {
	    // Remembering the first visible row keeps repeated scroll events at the same bottom
	    // position from starting the same load twice.
	    WeShopAroundView.setLastFirstVisible(this.view,firstVisibleItem);

	    if (WeShopAroundView.getPageIndex(this.view) < WeShopAroundView.getPageCount(this.view)
		    && WeShopAroundView.isLoading(this.view) == false) {
		WeShopAroundView.setRefreshing(this.view, false);
		WeShopAroundView.nextPage(this.view);

		new Thread(WeShopAroundView.getLoadTask(this.view)).start();
	    }
	}
    }
}
