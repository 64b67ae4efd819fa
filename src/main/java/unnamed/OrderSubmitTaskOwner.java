/*
 * Runs on the worker thread that OrderSubmitLoader starts. It builds the request from the current
 * action's parameters and fetches the page, then posts either an OrderSubmitUpdateTask or an error
 * dialog to the view's handler.
 */
package unnamed;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopOrderSubmitView;

/** Asks the server for the order submit page of the action's goods and count, and shows it. */
final class OrderSubmitTaskOwner implements Runnable {
	final OrderSubmitLoader host;
	private final int quantity;

	OrderSubmitTaskOwner(OrderSubmitLoader host, int quantity) {
		this.host = host;
		this.quantity = quantity;
	}

	public final void run() {
		final BaseActivity activity = WeShopOrderSubmitView.getActivity(host.view);
		String params = activity.currentAction.actionParam;
		// Any BuyCount already in the parameters is dropped before the new one is added, so
		// "Id=5&BuyCount=1" with 3 becomes "Id=5&BuyCount=3". With 0 the parameters are left as
		// they are.
		if (quantity > 0) params = params.replaceAll("&BuyCount=\\d*", "") + "&BuyCount=" + quantity;
		Runnable update;
		try {
			update = new OrderSubmitUpdateTask(this, ApiClient.getOrderSubmit(activity, params));
		} catch (Exception e) {
			ApiClient.logError("order", "submit page", e);
			update = new Runnable() {
				public void run() {
					WeShopOrderSubmitView.showError(host.view, WeShopOrderSubmitView.getErrorDialog(host.view),
							activity.getString(R.string.load_failed));
				}
			};
		}
		// Every path posts exactly one runnable, so both the answer and the error reach the view
		// only through its handler.
		WeShopOrderSubmitView.getHandler(host.view).post(update);
	}
}
