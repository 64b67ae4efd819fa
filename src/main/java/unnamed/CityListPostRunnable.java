package unnamed;

import cn.zhui.client3515053.view.WeShopReceiverAddressAddView;

final class CityListPostRunnable implements Runnable {

	private CityListResult cityListResult;
	private AddAddressFetchTask listener;

	CityListPostRunnable(AddAddressFetchTask listener, CityListResult cityListResult) {
		this.listener = listener;
		this.cityListResult = cityListResult;
	}

	/**
	 * Shows the failure message of the city list result, using the view's activity.
	 */
	@Override
	public final void run() {
		WeShopReceiverAddressAddView.showError(listener.listener.view,
				WeShopReceiverAddressAddView.getActivity(listener.listener.view),
				cityListResult.status.message);
	}

}
