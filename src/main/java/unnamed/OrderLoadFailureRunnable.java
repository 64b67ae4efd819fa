/*
 * Shows the status message stored in the order view's data, through the view's showMessage and
 * with the view's activity.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopMyOrderView;

final class OrderLoadFailureRunnable implements Runnable {
	private OrderLoadRunnable loader;
	
	OrderLoadFailureRunnable(OrderLoadRunnable loader) {
		this.loader = loader;
	}

	/**
	 * Runs on the UI thread after a non-success status and shows that status message.
	 */
	public final void run() {
		// The status is read when this runs, not when it is posted, so the message comes from
		// whatever order data the view holds at that moment.
		WeShopMyOrderView.showMessage(loader.orderView, WeShopMyOrderView.getActivity(loader.orderView), 
			WeShopMyOrderView.getOrderData(loader.orderView).status.message);
	}
}
