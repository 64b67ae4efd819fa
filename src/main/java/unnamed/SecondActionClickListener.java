/*
 * Each constructor fills one pair of fields, and onClick picks its path by whether item is set: a
 * detail row opens its action at once, while an order row first shows a confirm dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3515053.R;

/**
 * The second action of an order row, opened once the user confirms it (ConfirmOrderClickListener),
 * or of a goods row of the order detail, opened at once.
 */
final class SecondActionClickListener implements View.OnClickListener {
	OrderListAdapter adapter;
	OrderInfo order;
	private OrderDetailAdapter detailAdapter;
	private OrderItemInfo item;

	SecondActionClickListener(OrderListAdapter adapter, OrderInfo order) {
		this.adapter = adapter;
		this.order = order;
	}

	SecondActionClickListener(OrderDetailAdapter adapter, OrderItemInfo item) {
		this.detailAdapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		if (item != null) {
			// actions.get(1) is the second action, so the row needs at least two actions.
			ItemOpener.open(detailAdapter.activity, item.actions.get(1), null);
			return;
		}
		// Cancel hands the order view to OrderDismissListener; OK hands this listener to
		// ConfirmOrderClickListener.
		new AlertDialog.Builder(adapter.activity).setTitle(order.actions.get(1).title).setMessage(R.string.order_confirm)
				.setPositiveButton(R.string.dialog_ok, new ConfirmOrderClickListener(this))
				.setNegativeButton(R.string.cancel, new OrderDismissListener(adapter.orderView)).show();
	}
}
