/*
 * Fetches the first page of friend dynamics, 20 items, in the calling thread. On a successful
 * status it stores the paging values and the list view's last-page flag. It then posts
 * DynamicRefreshTask to the view's UI handler after a 2000 ms delay, and that task replaces the
 * list contents. Exceptions are only printed, so loading is not ended on that path.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopFriendDynamicView;

public final class DynamicLoadTask implements Runnable {
	public DynamicLoadTask(WeShopFriendDynamicView view) {
		this.view=view;
	}

	final WeShopFriendDynamicView view;

	public final void run() {
		try {
			// The page number is fixed at 1 here; DynamicMoreLoadTask asks for the stored next
			// page instead.
			FriendDynamicList page = ApiClient
					.getFriendDynamics(WeShopFriendDynamicView.getActivity(this.view), 1, 20);
			if (page.status.success) {
				WeShopFriendDynamicView.setCurrentPage(
						this.view, page.paging.currentPage);
				WeShopFriendDynamicView.setNextPage(this.view, page.paging.nextPage);
				// isLastPage is set only when nextPage equals the page count; nothing is posted when
				// the status fails.
				if (WeShopFriendDynamicView
						.getNextPage(this.view) == WeShopFriendDynamicView
						.getPageCount(this.view))
					WeShopFriendDynamicView.getDynamicListView(this.view).isLastPage = true;
				else {
					WeShopFriendDynamicView.getDynamicListView(this.view).isLastPage = false;
				}
				// The fetched page is handed over as is; the type 4 filter in DynamicMoreLoadTask
				// is not applied to the first page.
				WeShopFriendDynamicView.getUiHandler(this.view).postDelayed(
						new DynamicRefreshTask(this,page), 2000L);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
