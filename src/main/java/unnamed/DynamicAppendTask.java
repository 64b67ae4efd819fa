/*
 * Runs on the view's UI handler after DynamicMoreLoadTask has fetched a page. It appends that
 * page's items to the view's list, points the adapter at the list, refreshes the adapter and ends
 * the loading state.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopFriendDynamicView;

final class DynamicAppendTask implements Runnable {
	DynamicAppendTask(DynamicMoreLoadTask parent,
			FriendDynamicList page) {
		this.parent = parent;
		this.page = page;
	}

	private DynamicMoreLoadTask parent;
	private FriendDynamicList page;

	public final void run() {
		// An empty page skips the append, but the adapter is still refreshed and loading still
		// ends.
		if (this.page.items.size() > 0) {
			WeShopFriendDynamicView.getItems(
					this.parent.view)
					.addAll(this.page.items);
		}
		// The adapter shares the view's list, so later changes to that list show up in the
		// adapter.
		WeShopFriendDynamicView.getDynamicAdapter(this.parent.view).items = WeShopFriendDynamicView
				.getItems(this.parent.view);
		WeShopFriendDynamicView.getDynamicAdapter(this.parent.view)
				.notifyDataSetChanged();
		WeShopFriendDynamicView.onLoadFinished(this.parent.view);
	}
}
