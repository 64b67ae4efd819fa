/*
 * Runs on the handler after a page of orders loads. It hides the loading footer and appends the
 * fetched orders to the view's accumulated list. For later pages it refreshes the existing
 * adapter; for the first page it creates an OrderListAdapter and sets it on the list view. The
 * loading flag is cleared whether or not any orders arrived.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopMyOrderView;

public final class OrderListUpdateRunnable implements Runnable {
	private WeShopMyOrderView orderView;
	
	public OrderListUpdateRunnable(WeShopMyOrderView orderView) {
		this.orderView = orderView;
	}

	public final void run() {
		WeShopMyOrderView.getLoadingFooter(orderView).setVisibility(View.GONE);
		if (WeShopMyOrderView.getOrderData(orderView).orders.size() > 0) {
			for (OrderInfo item : WeShopMyOrderView.getOrderData(orderView).orders) {
				WeShopMyOrderView.getOrders(orderView).add(item);
			}
			if (WeShopMyOrderView.getPageIndex(orderView) > 1) {
				WeShopMyOrderView.getAdapter(orderView).items = WeShopMyOrderView.getOrders(orderView);
				WeShopMyOrderView.getAdapter(orderView).notifyDataSetChanged();
			} else {
				WeShopMyOrderView.setOrderListAdapter(orderView, 
					new OrderListAdapter(orderView, WeShopMyOrderView.getActivity(orderView), 
						WeShopMyOrderView.getItemRenderer(orderView), 
						WeShopMyOrderView.getOrders(orderView)));
				WeShopMyOrderView.getListView(orderView).setAdapter(WeShopMyOrderView.getAdapter(orderView));
			}
		}
		WeShopMyOrderView.setLoading(orderView, false);
	}
}
