/*
 * afterTextChanged updates the line and the shown total at once, then queues send on AsyncTask's
 * serial executor. send posts the server's answer back through the view's handler, then asks for
 * freight again on the same worker thread.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.view.WeShopOrderCartView;

/**
 * Takes a line's count as it is typed or stepped, while its field shows that line and once the field
 * has kept it in range, and shows the new total; then tells the server, takes the count it keeps and
 * asks the delivery fee anew.
 */
final class OrderCartQuantityWatcher implements TextWatcher {
	private final OrderCartAdapter adapter;
	private final CartProduct line;
	private final EditText field;

	OrderCartQuantityWatcher(OrderCartAdapter adapter, CartProduct line, EditText field) {
		this.adapter = adapter;
		this.line = line;
		this.field = field;
	}

	public final void afterTextChanged(Editable text) {
		// Fields are recycled across rows and the tag names the line shown now, so edits belonging
		// to another line are ignored.
		if (field.getTag() != line) return;
		try {
			// Numbers beyond int range also throw here and are ignored, like an empty field.
			final int quantity = Integer.parseInt(field.getText().toString());
			// The equality check stops a loop: if the user types 5 and the server keeps 3,
			// line.quantity becomes 3 before setText("3"), so this watcher sees 3 == 3 and sends
			// nothing.
			if (quantity < 1 || quantity == line.quantity) return;
			line.quantity = quantity;
			WeShopOrderCartView.showTotal(adapter.view);
			AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
				public void run() {
					send(quantity);
				}
			});
		} catch (NumberFormatException e) {
			// an empty field keeps the count until a number is typed
		}
	}

	/** Runs off the UI thread, one change after another, so that the server ends with the last count. */
	private void send(int quantity) {
		final WeShopOrderCartView view = adapter.view;
		final BaseActivity activity = WeShopOrderCartView.getActivity(view);
		try {
			final CartResult cart = ApiClient.getCart(activity, "&CartID=" + line.id + "&BuyCount=" + quantity);
			ReceiverInfo receiver = WeShopOrderCartView.getCartData(view).receiver;
			WeShopOrderCartView.getHandler(view).post(new Runnable() {
				public void run() {
					if (!cart.status.success) {
						WeShopOrderCartView.showMessage(view, activity, cart.status.message);
						return;
					}
					for (CartProduct row : cart.rows)
						if (row.id == line.id && row.quantity != line.quantity) {
							line.quantity = row.quantity;
							if (field.getTag() == line) field.setText(String.valueOf(row.quantity));
						}
					// Subtracting the current freight brings it to zero until it is worked out
					// again.
					WeShopOrderCartView.addFreight(view, -WeShopOrderCartView.getFreightAmount(view));
					WeShopOrderCartView.showTotal(view);
				}
			});
			// Freight is asked again only on success with a known receiver; if the activity's
			// listener is not a CartActivityResultListener, the cast throws and the catch below
			// logs it.
			if (cart.status.success && receiver != null)
				new FreightCalcRunnable((CartActivityResultListener) activity.activityResultListener, receiver).run();
		} catch (Exception e) {
			ApiClient.logError("cart", "count", e);
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
