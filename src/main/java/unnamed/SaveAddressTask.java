/*
 * Saves the validated receiver on a background thread and picks the request by whether the view is
 * editing. A new address is sent to the WsReceiverAdd endpoint. On success it gets the returned id
 * and goes back to the caller with result 10003. An edit goes through ApiClient.submitReceiver and
 * returns with result 10001. Both success paths finish the activity, and failures post a runnable
 * that shows the server message. The dialog opened by SaveAddressClickListener is dismissed on
 * every path, and any exception posts the generic load-failed error.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class SaveAddressTask implements Runnable {

	final SaveAddressClickListener listener;

	SaveAddressTask(SaveAddressClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			if (!WeShopReceiverAddressAddView.isEdit(listener.view)) {

				BaseActivity activity = WeShopReceiverAddressAddView.getActivity(listener.view);
				ReceiverInfo receiver = WeShopReceiverAddressAddView.getReceiver(listener.view);
				// Only postCode, address, receiverName and mobileNumber are URL-encoded. The ids,
				// area code, phone fields and default flag are appended as their string forms. The
				// common parameters follow IsDefault directly.
				String url = ServerConfig.getBaseUrl(activity, "")
						+ "/weshop/user/WsReceiverAdd."
						+ ServerConfig.extension + "?Province="
						+ receiver.province + "&City="
						+ receiver.city + "&District="
						+ receiver.district + "&postCode="
						+ URLEncoder.encode(receiver.postCode) + "&address="
						+ URLEncoder.encode(receiver.address) + "&receiverName="
						+ URLEncoder.encode(receiver.receiverName) + "&mobileNumber="
						+ URLEncoder.encode(receiver.mobileNumber) + "&areaCode="
						+ receiver.areaCode + "&phoneNumber="
						+ receiver.phoneNumber + "&phoneExt="
						+ receiver.phoneExt + "&IsDefault="
						+ receiver.isDefault
						+ ServerConfig.getCommonParams(activity);

				// This is a blocking request; if it throws, control skips to the catch and no
				// result is set on the activity.
				AddReceiverResult addReceiverResult = new AddReceiverResult(HttpClient.request(activity, url, 0, true, false));


				if (addReceiverResult.status.success) {
					Intent intent = new Intent();
					// The server-assigned id is written to the receiver before the receiver is
					// packed into the intent, so the caller gets it.
					WeShopReceiverAddressAddView.getReceiver(listener.view).id = addReceiverResult.receiverId;
					intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiver(listener.view));
					WeShopReceiverAddressAddView.getActivity(listener.view).setResult(
							10003, intent);
					WeShopReceiverAddressAddView.getActivity(listener.view).finish();
				} else {
					WeShopReceiverAddressAddView.getHandler(listener.view).post(new SaveAddressErrorRunnable(this, addReceiverResult));
				}


			} else {
				LoadResult result = ApiClient.submitReceiver(WeShopReceiverAddressAddView.getActivity(listener.view), 
						WeShopReceiverAddressAddView.getReceiver(listener.view));
				if (result.success) {
					Intent intent = new Intent();
					intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiver(listener.view));
					WeShopReceiverAddressAddView.getActivity(listener.view).setResult(
							10001, intent);
					WeShopReceiverAddressAddView.getActivity(listener.view).finish();
				} else {

					WeShopReceiverAddressAddView.getHandler(listener.view).post(new SaveAddressResultRunnable(this, result));
				}
			}
			// This also runs after finish(), so the dialog is closed whether or not the activity
			// is ending.
			listener.view.dialog.dismiss();
		} catch (Exception e) {
			listener.view.dialog.dismiss();
			e.printStackTrace();
			WeShopReceiverAddressAddView.getHandler(listener.view).post(new Runnable() {
				public void run() {
					WeShopReceiverAddressAddView.showError(listener.view, WeShopReceiverAddressAddView.getActivity(listener.view), listener.view.getResources().getString(R.string.load_failed));
				}
			});
		}
	}
}
