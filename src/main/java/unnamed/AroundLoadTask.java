/*
 * Loads one page of ten nearby shops for the selected area (area 0 when none is chosen), the
 * current keyword and the current page index, and stores the result on the around view. On success
 * it takes the returned page numbers and posts the new shops to be appended on the UI thread, then
 * calls notifyLoaded. An exception instead posts an alert, steps the page index back and clears
 * the loading flag.
 */
package unnamed;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopAroundView;

public final class AroundLoadTask implements Runnable {
    private WeShopAroundView view;

    public AroundLoadTask(WeShopAroundView view) {
	this.view = view;
    }

    @Override
    public void run() {
	// Set before the request so the scroll listener, which checks this flag, does not start a
	// second load while this one runs.
	WeShopAroundView.setLoading(this.view, true);

	// 从后台获取数据

	try {
	    if (WeShopAroundView.getSelectedArea(this.view) != null) {
		String params = WeShopAroundView.getAction(this.view).actionParam;
		WeShopAroundView.setAroundResult(this.view,  ApiClient.getAroundShops(
			WeShopAroundView.getHostActivity(this.view),
			WeShopAroundView.getSelectedArea(this.view).id,
			WeShopAroundView.getKeyword(this.view),   
			WeShopAroundView.getPageIndex(this.view),
			10));
	    } else {
		String params = WeShopAroundView.getAction(this.view).actionParam;
		WeShopAroundView.setAroundResult(this.view,  ApiClient.getAroundShops(
			WeShopAroundView.getHostActivity(this.view),
			0,
			WeShopAroundView.getKeyword(this.view),
			WeShopAroundView.getPageIndex(this.view),
			10));
	    }

	    // 请求成功
	    if (WeShopAroundView.getAroundResult(this.view) != null
		    && WeShopAroundView.getAroundResult(this.view).status.success) {

		if (WeShopAroundView.getAroundResult(this.view).page != null) {
		    // The server's paging replaces the requested values; for example, an answer of page 2
		    // of 5 leaves index 2 and count 5.
		    WeShopAroundView.setPageIndex(this.view,
			    WeShopAroundView.getAroundResult(this.view).page.currentPage);
		    WeShopAroundView.setPageCount(this.view,
			    WeShopAroundView.getAroundResult(this.view).page.pageCount);
		}
		// 有数据
		if (WeShopAroundView.getAroundResult(this.view).shops.size() > 0) {
		    // The list's own shops change on the UI thread, before notifyLoaded's callback.
		    final AroundShopResult result = WeShopAroundView.getAroundResult(this.view);
		    WeShopAroundView.getHostActivity(this.view).handler.post(new Runnable() {
			public void run() {
			    // The posted runnable reads the captured result, so it appends this load's shops
			    // even if a later load has replaced the stored result.
			    for (int i = 0; i < result.shops.size(); i++) {
				WeShopAroundView.getShops(view).add(result.shops.get(i));
			    }
			}
		    });
		}
	    }

	    // Runs even on a failed status. An exception shows the failure instead.
	    WeShopAroundView.notifyLoaded(this.view);

	} catch (Exception e) {
	    e.printStackTrace();
	    WeShopAroundView.getHostActivity(this.view).handler.post(new Runnable() {
		public void run() {
		    WeShopAroundView.showAlert(view, WeShopAroundView.getHostActivity(view),
			    WeShopAroundView.getHostActivity(view).getString(R.string.load_failed));
		    // Undoes the step to the failed page; for example, a failed load of page 3 leaves the
		    // index at 2.
		    WeShopAroundView.setPageIndex(view, WeShopAroundView.getPageIndex(view) - 1);
		    WeShopAroundView.setLoading(view, false);
		}
	    });
	}
    }
}
