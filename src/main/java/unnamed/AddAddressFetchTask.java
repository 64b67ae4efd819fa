/*
 * Loads the first level of the city list off the UI thread and decides what happens next. On a
 * failed status it posts CityListPostRunnable to show the server message. On success with children
 * it starts the picker activity for result with request code 60234, which CityPickResultListener
 * answers. On success without children it posts AddAddressRedirectRunnable. The loading dialog is
 * dismissed on every path, and any exception posts a generic load-failed error.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopReceiverAddressAddView;

final class AddAddressFetchTask implements Runnable {

	final AddAddressClickListener listener;

	AddAddressFetchTask(AddAddressClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			// This is a blocking network call, which is why it runs on a worker thread; anything
			// it throws goes to the catch below.
			CityListResult cityListResult = ApiClient.fetchCityList(
					WeShopReceiverAddressAddView.getActivity(listener.view),
					1);
			if (!cityListResult.status.success) {
				WeShopReceiverAddressAddView.getHandler(listener.view)
						.post(new CityListPostRunnable(this, cityListResult));
			} else {
				if (cityListResult.hasChildren) {
					Intent intent = new Intent(
							WeShopReceiverAddressAddView.getActivity(listener.view),
							BaseActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("cityListInfo", cityListResult);
					// The picker starts at level 0 and receives the whole result as its data.
					bundle.putInt("level", 0);
					intent.putExtras(bundle);
					ActionItem actionItem = new ActionItem();
					actionItem.type = 200005;
					intent.putExtra("ActionItem", actionItem);
					WeShopReceiverAddressAddView.getActivity(listener.view)
							.startActivityForResult(intent,
									60234);
				} else {
					WeShopReceiverAddressAddView.getHandler(listener.view)
							.post(new AddAddressRedirectRunnable(this));
				}
			}

			listener.view.dialog.dismiss();
		} catch (Exception e) {
			listener.view.dialog.dismiss();
			e.printStackTrace();
			// UI work from this worker thread goes through the view's handler rather than touching
			// widgets directly.
			WeShopReceiverAddressAddView.getHandler(listener.view).post(new Runnable() {
				public void run() {
					WeShopReceiverAddressAddView.showError(listener.view, WeShopReceiverAddressAddView.getActivity(listener.view), listener.view.getResources().getString(R.string.load_failed));
				}
			});
		}
	}

}
