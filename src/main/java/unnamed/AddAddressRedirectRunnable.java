/*
 * Posts an AddAddressToastRunnable through the view's handler, so the message appears on a later
 * pass of that handler's queue.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopReceiverAddressAddView;

final class AddAddressRedirectRunnable implements Runnable {

	final AddAddressFetchTask task;

	AddAddressRedirectRunnable(AddAddressFetchTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressAddView.getHandler(task.listener.view).post(new AddAddressToastRunnable(this));
	}
}
