package unnamed;

import cn.zhui.client3515053.view.WeShopMessageLastListView;

public final class LastListLoadTask implements Runnable {
	final WeShopMessageLastListView view;

	public LastListLoadTask(WeShopMessageLastListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
        // Runs on a worker thread; results and errors reach the UI through the view's handler.
        WeShopMessageLastListView.setLoading(view, true);
		try {
            WeShopMessageLastListView.setLastResult(view, ApiClient.loadLastMessages(WeShopMessageLastListView.getActivity(view), 20,
                    WeShopMessageLastListView.getPage(view)));
			// When status.success is false, the server's status message is shown, and the page is
			// asked for again by the next scroll.
			if (!WeShopMessageLastListView.getLastResult(view).status.success) {
                WeShopMessageLastListView.setPage(view, WeShopMessageLastListView.getPage(view) - 1);
                WeShopMessageLastListView.setLoading(view, false);
                WeShopMessageLastListView.getHandler(view).post(new LastListFailureTask(this));
            } else {
                WeShopMessageLastListView.onLastLoaded(view);
            }
		} catch (Exception e) {
            e.printStackTrace();
            // Loading is cleared so scrolling can start another load of the same page.
            WeShopMessageLastListView.setPage(view, WeShopMessageLastListView.getPage(view) - 1);
            WeShopMessageLastListView.setLoading(view, false);
            WeShopMessageLastListView.getHandler(view).post(new LastListErrorTask(this, e));
		}
	}
}
