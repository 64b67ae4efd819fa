/*
 * Shows the status message of a failed add-receiver response through the add-address view's error
 * display. SaveAddressTask posts it when creating a new address fails.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopReceiverAddressAddView;

final class SaveAddressErrorRunnable implements Runnable {
	
	private AddReceiverResult result;
	private SaveAddressTask task;

	SaveAddressErrorRunnable(SaveAddressTask task, AddReceiverResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressAddView.showError(task.listener.view, WeShopReceiverAddressAddView.getActivity(task.listener.view), result.status.message);
	}

}
