/*
 * Carries a failed city-list result to the handler thread and shows the server's status message
 * through the add-address view's error display.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopReceiverAddressAddView;

final class CityListPostRunnable implements Runnable {

	private CityListResult cityListResult;
	private AddAddressFetchTask task;

	CityListPostRunnable(AddAddressFetchTask task, CityListResult cityListResult) {
		this.task = task;
		this.cityListResult = cityListResult;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressAddView.showError(task.listener.view,
				WeShopReceiverAddressAddView.getActivity(task.listener.view),
				cityListResult.status.message);
	}

}
