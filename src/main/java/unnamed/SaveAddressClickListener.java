/*
 * Validates the new-address form and, if every check passes, starts the save. The checks run in a
 * fixed order: area ids, street address, receiver name, mobile number, then postal code. The first
 * failure shows a short toast and stops. Each field that passes is written into the view's
 * receiver before the next check, so a later failure leaves earlier fields already stored. Only
 * after every check passes are the full address and default flag set, the dialog shown and
 * SaveAddressTask started on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopReceiverAddressAddView;

public final class SaveAddressClickListener implements
		View.OnClickListener {
	final WeShopReceiverAddressAddView view;

	public SaveAddressClickListener(WeShopReceiverAddressAddView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// An area id still at 0 blocks the save. CityPickResultListener fills these ids, and a
		// pick of fewer than three levels leaves the deeper ids as they were.
		if (WeShopReceiverAddressAddView.getReceiver(view).province == 0
				|| WeShopReceiverAddressAddView.getReceiver(view).city == 0
				|| WeShopReceiverAddressAddView.getReceiver(view).district == 0) {
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(view),
					R.string.address_select_area, Toast.LENGTH_SHORT)
					.show();
		} else {
			// Only emptiness is checked, here and below; whitespace-only input passes and is
			// stored as typed.
			if (WeShopReceiverAddressAddView.getAddressInput(view).getText().length() == 0) {
				Toast.makeText(WeShopReceiverAddressAddView.getActivity(view),
						R.string.address_input_address,
						Toast.LENGTH_SHORT).show();
			} else {
				WeShopReceiverAddressAddView.getReceiver(view).address = WeShopReceiverAddressAddView.getAddressInput(
						view).getText().toString();
				if (WeShopReceiverAddressAddView.getNameInput(view).getText().length() == 0) {
					Toast.makeText(WeShopReceiverAddressAddView.getActivity(view),
							R.string.address_input_receiver_name,
							Toast.LENGTH_SHORT).show();
				} else {
					WeShopReceiverAddressAddView.getReceiver(view).receiverName = WeShopReceiverAddressAddView.getNameInput(
							view).getText().toString();
					if (WeShopReceiverAddressAddView.getMobileInput(view).getText().length() == 0) {
						Toast.makeText(WeShopReceiverAddressAddView.getActivity(view),
								R.string.address_input_phone,
								Toast.LENGTH_SHORT).show();
					} else {
						WeShopReceiverAddressAddView.getReceiver(view).mobileNumber = WeShopReceiverAddressAddView.getMobileInput(
								view).getText().toString();

						if (WeShopReceiverAddressAddView.getPostCodeInput(view).getText().length() == 0) {
							Toast.makeText(WeShopReceiverAddressAddView.getActivity(view),
									R.string.address_input_post_code,
									Toast.LENGTH_SHORT).show();
						} else {
							WeShopReceiverAddressAddView.getReceiver(view).postCode = WeShopReceiverAddressAddView.getPostCodeInput(
									view).getText().toString();
							// Joins the three area labels and the street with single spaces; for
							// example, labels A, B and C with street "1 Road" give "A B C 1 Road".
							WeShopReceiverAddressAddView.getReceiver(view).fullAddress = WeShopReceiverAddressAddView.getProvinceText(
									view).getText()
									+ " "
									+ WeShopReceiverAddressAddView.getCityText(view).getText()
									+ " "
									+ WeShopReceiverAddressAddView.getDistrictText(view).getText()
									+ " "
									+ WeShopReceiverAddressAddView.getReceiver(view).address;

							WeShopReceiverAddressAddView.getReceiver(view).isDefault = WeShopReceiverAddressAddView.isDefault(view);
							// The dialog shown here is dismissed by SaveAddressTask on every path.
							view.dialog.show();
							new Thread(new SaveAddressTask(this)).start();

						}
					}
				}
			}
		}
	}
}
