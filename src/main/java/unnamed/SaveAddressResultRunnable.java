/*
 * Shows the message of a failed receiver submit through the add-address view's error display.
 * SaveAddressTask posts it on the edit path.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopReceiverAddressAddView;

final class SaveAddressResultRunnable implements Runnable {

	private SaveAddressTask task;
	private LoadResult result;

	SaveAddressResultRunnable(SaveAddressTask task, LoadResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressAddView.showError(task.listener.view, WeShopReceiverAddressAddView.getActivity(task.listener.view),
				result.message);
	}
}
