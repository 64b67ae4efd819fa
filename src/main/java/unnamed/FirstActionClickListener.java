/*
 * Serves both order lists and order details: each constructor takes the activity and the actions
 * list from its source. A tap opens the first action through ItemOpener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Opens the first action of an order row, or of a goods row of the order detail. */
final class FirstActionClickListener implements View.OnClickListener {
	private final Context context;
	private final List<ActionItem> actions;

	FirstActionClickListener(OrderListAdapter adapter, OrderInfo order) {
		context = adapter.activity;
		actions = order.actions;
	}

	FirstActionClickListener(OrderDetailAdapter adapter, OrderItemInfo item) {
		context = adapter.activity;
		actions = item.actions;
	}

	public final void onClick(View view) {
		// Precondition: the actions list has at least one entry, otherwise get(0) throws
		// IndexOutOfBoundsException.
		ItemOpener.open(context, actions.get(0), null);
	}
}
