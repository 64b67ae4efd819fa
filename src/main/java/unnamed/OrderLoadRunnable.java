/*
 * Loads one page of orders, 20 per page, at the view's current page index, using the activity's
 * current action parameter. The loading flag is set first. A failed status posts
 * OrderLoadFailureRunnable and success posts the list update. An exception clears the flag and
 * posts OrderLoadErrorRunnable.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopMyOrderView;

public final class OrderLoadRunnable implements Runnable {
	final WeShopMyOrderView orderView;
	
	public OrderLoadRunnable(WeShopMyOrderView orderView) {
		this.orderView = orderView;
	}

	public final void run() {
		WeShopMyOrderView.setLoading(orderView, true);
		try {
			WeShopMyOrderView.setOrderData(orderView, ApiClient.fetchOrders(WeShopMyOrderView.getActivity(orderView), 
				WeShopMyOrderView.getActivity(orderView).currentAction.actionParam, 20, WeShopMyOrderView.getPageIndex(orderView)));
			if (!WeShopMyOrderView.getOrderData(orderView).status.success) {
				WeShopMyOrderView.getHandler(orderView).post(new OrderLoadFailureRunnable(this));
			} else {
				WeShopMyOrderView.postOrderListUpdate(orderView);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			WeShopMyOrderView.setLoading(orderView, false);
			WeShopMyOrderView.getHandler(orderView).post(new OrderLoadErrorRunnable(this, ex));
		}
	}
}
