/*
 * SetDefaultAddressTask posts this when the server rejects the change; it passes both the message
 * and the whole result to ItemOpener.showError, with the detail view's activity.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopReceiverAddressDetailView;

final class SetDefaultAddressErrorRunnable implements Runnable {
	private SetDefaultAddressTask task;
	private LoadResult result;

	SetDefaultAddressErrorRunnable(SetDefaultAddressTask task, LoadResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		// Shows the message of a failed request on the handler's thread.
		ItemOpener.showError(WeShopReceiverAddressDetailView.getActivity(task.listener.view), result.message, result);
	}
}
