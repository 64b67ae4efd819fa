/*
 * Each load starts its own worker thread. As the count dialog's dismiss listener, it compares the
 * count now on the page's product with the last count asked for.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.WeShopOrderSubmitView;

/** Loads the order submit page, and again when its count dialog closes on another count. */
public final class OrderSubmitLoader implements DialogInterface.OnDismissListener {
	final WeShopOrderSubmitView view;
	/**
	 * The count of the last load; 0 when the action's own count was used.
	 */
	private int quantity;

	public OrderSubmitLoader(WeShopOrderSubmitView view) {
		this.view = view;
	}

	/** Loads the page for the count; 0 for the count that the page's action asks. */
	public final void load(int quantity) {
		this.quantity = quantity;
		new Thread(new OrderSubmitTaskOwner(this, quantity)).start();
	}

	public final void onDismiss(DialogInterface dialog) {
		int chosen = WeShopOrderSubmitView.getOrderProduct(view).quantity;
		if (chosen != quantity) load(chosen);
	}
}
