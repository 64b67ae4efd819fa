/*
 * Ends the view's loading state each time it runs, through onLoadFinished.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopFriendDynamicView;

public final class DynamicRefreshRunnable implements Runnable {
	public DynamicRefreshRunnable(WeShopFriendDynamicView view) {
		this.view=view;
	}

	private WeShopFriendDynamicView view;

	public final void run() {
		WeShopFriendDynamicView.onLoadFinished(this.view);
	}
}
