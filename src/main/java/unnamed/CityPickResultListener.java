/*
 * Receives the result of the area picker started by AddAddressFetchTask. It acts only when both
 * the request code and the result code match. It then stores the picked list on the view and fills
 * province, city and district in that order. Each level's name goes to its text field and its id
 * to the receiver. A shorter list leaves the deeper levels untouched.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3515053.view.WeShopReceiverAddressAddView;

public final class CityPickResultListener implements
		ActivityResultListener {

	private WeShopReceiverAddressAddView view;

	public CityPickResultListener(WeShopReceiverAddressAddView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result is ignored, including a cancelled picker, so the earlier selection
		// stays in place.
		if (requestCode == 60234
				&& resultCode == 10000) {
			WeShopReceiverAddressAddView.setCityList(view, data
					.getParcelableArrayListExtra("preCity"));
			if (WeShopReceiverAddressAddView.getCityList(view) != null
					&& WeShopReceiverAddressAddView.getCityList(view).size() > 0) {
				WeShopReceiverAddressAddView.getProvinceText(view).setText(
						WeShopReceiverAddressAddView.getCityList(view).get(0).name);
				WeShopReceiverAddressAddView.getReceiver(view).province = WeShopReceiverAddressAddView.getCityList(
						view).get(0).id;
				// Example: a two-entry list sets province and city but leaves the district text
				// and id as they were.
				if (WeShopReceiverAddressAddView.getCityList(view).size() > 1) {
					WeShopReceiverAddressAddView.getCityText(view).setText(
							WeShopReceiverAddressAddView.getCityList(view).get(1).name);
					WeShopReceiverAddressAddView.getReceiver(view).city = WeShopReceiverAddressAddView.getCityList(
							view).get(1).id;

					if (WeShopReceiverAddressAddView.getCityList(view).size() > 2) {
						WeShopReceiverAddressAddView.getDistrictText(view).setText(
								WeShopReceiverAddressAddView.getCityList(view).get(2).name);
						WeShopReceiverAddressAddView.getReceiver(view).district = WeShopReceiverAddressAddView.getCityList(
								view).get(2).id;
					}
				}
			}
		}
	}
}
