package unnamed;

import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

public final class HistoryLoadTask implements Runnable {
	final WeShopMessageHistroyListView view;

	public HistoryLoadTask(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Runs on a worker thread; UI updates are posted through the view's handler.
		WeShopMessageHistroyListView.setLoading(view, true);
		try {
            WeShopMessageHistroyListView.setHistoryResult(view, ApiClient.loadMessageHistory(WeShopMessageHistroyListView.getActivity(view),
                    WeShopMessageHistroyListView.getTarget(view).id, 10, WeShopMessageHistroyListView.getPageIndex(view)));
			// When status.success is false, the server's status message is shown on the handler's
			// thread, and the page is asked for again by the next load.
			if(!WeShopMessageHistroyListView.getHistoryResult(view).status.success) {
				WeShopMessageHistroyListView.setPage(view, WeShopMessageHistroyListView.getPageIndex(view) - 1);
				WeShopMessageHistroyListView.setLoading(view, false);
				WeShopMessageHistroyListView.getUiHandler(view).post(new HistoryLoadFailureTask(this));
			}
			else WeShopMessageHistroyListView.onHistoryLoaded(view);
		} catch (Exception e) {
			// Loading is cleared here so a later retry of the same page is not blocked.
			WeShopMessageHistroyListView.setPage(view, WeShopMessageHistroyListView.getPageIndex(view) - 1);
			WeShopMessageHistroyListView.setLoading(view, false);
			WeShopMessageHistroyListView.getUiHandler(view).post(new HistoryLoadErrorTask(this, e));
		}
	}
}
