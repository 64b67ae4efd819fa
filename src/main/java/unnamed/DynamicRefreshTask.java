/*
 * Posted by DynamicLoadTask with the fetched first page. It resets the current page to 1, replaces
 * the view's items with that page, refreshes the adapter and ends loading.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopFriendDynamicView;

final class DynamicRefreshTask implements Runnable {
	private FriendDynamicList page;
	private DynamicLoadTask parent;

	DynamicRefreshTask(DynamicLoadTask parent, FriendDynamicList page) {
		this.parent = parent;
		this.page = page;
	}

	public final void run() {
		WeShopFriendDynamicView.setCurrentPage(this.parent.view, 1);
		// Clearing before adding makes the first page replace the list; without it, a refresh
		// would add the page again after the old items.
		WeShopFriendDynamicView.getItems(this.parent.view).clear();
		WeShopFriendDynamicView.addItems(this.parent.view,
				this.page.items);
		WeShopFriendDynamicView.getDynamicAdapter(this.parent.view).items = WeShopFriendDynamicView
				.getItems(this.parent.view);
		WeShopFriendDynamicView.getDynamicAdapter(this.parent.view)
				.notifyDataSetChanged();
		WeShopFriendDynamicView.onLoadFinished(this.parent.view);
	}
}
