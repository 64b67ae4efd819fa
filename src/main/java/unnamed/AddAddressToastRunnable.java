/*
 * Shows the address_edit_add_not_implement string through the add-address view's error display. It
 * reaches that view through the redirect runnable, then its fetch task, then that task's click
 * listener.
 */
package unnamed;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopReceiverAddressAddView;

final class AddAddressToastRunnable implements Runnable {

	private AddAddressRedirectRunnable runnable;

	AddAddressToastRunnable(AddAddressRedirectRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressAddView.showError(runnable.task.listener.view,
				WeShopReceiverAddressAddView.getActivity(runnable.task.listener.view), 
				runnable.task.listener.view.getResources().getString(R.string.address_edit_add_not_implement));
	}
}
