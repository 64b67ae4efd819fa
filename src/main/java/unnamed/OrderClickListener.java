/*
 * Each listener builds its own OrderListHolder from the adapter's orderView when constructed, and
 * a click calls showOrders with its order.
 */
package unnamed;

import android.view.View;

/** A tap on an order row shows that order. */
final class OrderClickListener implements View.OnClickListener {
	private final OrderListHolder holder;
	private final OrderInfo order;

	OrderClickListener(OrderListAdapter adapter, OrderInfo order) {
		holder = new OrderListHolder(adapter.orderView);
		this.order = order;
	}

	public final void onClick(View view) {
		holder.showOrders(order);
	}
}
