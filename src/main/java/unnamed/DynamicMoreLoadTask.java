/*
 * Fetches the page stored as the view's next page, 20 items, and updates the paging values and
 * last-page flag as DynamicLoadTask does. It drops type 4 items that have no attachment content
 * and posts DynamicAppendTask after 2000 ms. On an exception it posts a task that ends loading and
 * shows the load-failed error. A failed status posts nothing.
 */
package unnamed;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopFriendDynamicView;

public final class DynamicMoreLoadTask implements Runnable {
	public DynamicMoreLoadTask(WeShopFriendDynamicView view) {
		this.view=view;
	}

	final WeShopFriendDynamicView view;

	public final void run() {
		try {
			FriendDynamicList page = ApiClient.getFriendDynamics(
					WeShopFriendDynamicView.getActivity(this.view),
					WeShopFriendDynamicView.getNextPage(this.view), 20);
			if (page.status.success) {
				WeShopFriendDynamicView.setCurrentPage(
						this.view, page.paging.currentPage);
				WeShopFriendDynamicView.setNextPage(this.view, page.paging.nextPage);
				if (WeShopFriendDynamicView
						.getNextPage(this.view) == WeShopFriendDynamicView
						.getPageCount(this.view))
					WeShopFriendDynamicView.getDynamicListView(this.view).isLastPage = true;
				else {
					WeShopFriendDynamicView.getDynamicListView(this.view).isLastPage = false;
				}
				// Drop type 4 entries that have no content
				for (int i = 0; i < page.items.size(); i++)
					if (page.items.get(i).type == 4)
						if (page.items.get(i).attachment.content == null) {
							// Removing shifts the following item down into index i.
							page.items.remove(i);
							// The step back makes the loop check the shifted item at the same
							// index. For example, with two empty type 4 items at 0 and 1: the
							// first is removed, i goes to -1 and then back to 0, and the second is
							// checked and removed too.
							i--;
						}
				WeShopFriendDynamicView.getUiHandler(this.view).postDelayed(
						new DynamicAppendTask(this, page), 2000L);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Ending the load and showing the error are posted to the UI handler rather than done
			// in this thread; view is final, so the anonymous runnable can read it.
			WeShopFriendDynamicView.getUiHandler(this.view).post(new Runnable() {
				public final void run() {
					WeShopFriendDynamicView.onLoadFinished(view);
					ItemOpener.showError(WeShopFriendDynamicView.getActivity(view), WeShopFriendDynamicView.getActivity(view).getString(R.string.load_failed), null);
				}
			});
		}
	}
}
