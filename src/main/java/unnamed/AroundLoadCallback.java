/*
 * Finishes a shop-list load, using the result the load task stored on the around view. On success
 * it copies the returned paging into the view and hooks up or refreshes the shop adapter. It then
 * applies the result's options to the host activity and clears the loading flag. On failure it
 * shows the server message, steps the page index back by one and clears the flag.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopAroundView;

public final class AroundLoadCallback implements Runnable {
    private WeShopAroundView view;

    public AroundLoadCallback(WeShopAroundView view) {
	this.view = view;
    }

    @Override
    public void run() {
	ApiClient.log("ZhuiDebug", "aroundShops.size()="
		+ WeShopAroundView.getShops(this.view).size());
	if (WeShopAroundView.getAroundResult(this.view).status.success) {

	    if (WeShopAroundView.getAroundResult(this.view).page != null) {
		WeShopAroundView.setPageIndex(this.view,
			WeShopAroundView.getAroundResult(this.view).page.currentPage);
		WeShopAroundView.setPageCount(this.view,
			WeShopAroundView.getAroundResult(this.view).page.pageCount);
	    }

	    // The adapter is built only once and shares the view's shop list, so later loads just call
	    // notifyDataSetChanged.
	    if (WeShopAroundView.getShopAdapter(this.view) == null) {
		WeShopAroundView.setShopAdapter(this.view , new ShopItemAdapter(
			this.view, WeShopAroundView.getHostActivity(this.view),
			WeShopAroundView.getListListener(this.view), WeShopAroundView.getShops(this.view),
			WeShopAroundView.getShopList(this.view)));

		WeShopAroundView.getShopList(this.view).setAdapter(WeShopAroundView.getShopAdapter(this.view));
	    } else {
		WeShopAroundView.getShopAdapter(this.view).notifyDataSetChanged();
	    }

	    WeShopAroundView.getHostActivity(this.view).applyOptions(WeShopAroundView.getAroundResult(this.view).options);

	    WeShopAroundView.setLoading(this.view, false);// 表示加载完毕
	} else {
	    // On a failed status, the server message is shown in an alert, and the page is asked for
	    // again by the next load.
	    WeShopAroundView.showAlert(this.view, WeShopAroundView.getHostActivity(this.view),
		    WeShopAroundView.getAroundResult(this.view).status.message);
	    WeShopAroundView.setPageIndex(this.view, WeShopAroundView.getPageIndex(this.view) - 1);
	    WeShopAroundView.setLoading(this.view, false);
	}
    }
}
