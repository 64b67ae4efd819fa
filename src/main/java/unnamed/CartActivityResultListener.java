/*
 * Handles results for request code 60234 on the cart. When the result code is 10002 or 10003 and
 * the returned intent carries a ReceiverInfo, it shows the receiver name and address views, hides
 * the placeholder and fills in the receiver text. It then stores the receiver id and the receiver
 * in the cart data. A FreightCalcRunnable is started on a new thread only when the selected
 * receiver id changes. Any other result code for this request returns without changes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopOrderCartView;

public final class CartActivityResultListener implements
		ActivityResultListener {
	final WeShopOrderCartView cartView;
	
	public CartActivityResultListener(WeShopOrderCartView cartView) {
		this.cartView = cartView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, 
			Intent data) {
		if (requestCode == 60234) {
			if (resultCode == 10002 || 
					resultCode == 10003) {
				ReceiverInfo receiverInfo = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");
				if (receiverInfo != null) {
					WeShopOrderCartView.getReceiverNameView(cartView).setVisibility(View.VISIBLE);
					WeShopOrderCartView.getReceiverAddressView(cartView).setVisibility(View.VISIBLE);
					WeShopOrderCartView.getReceiverPlaceholder(cartView).setVisibility(View.GONE);
					String receiverPrefix = WeShopOrderCartView.getActivity(cartView).getResources().getString(R.string.receiver_info);
					// The mobile number wins over the phone number. For example, an empty mobile
					// number and a set phone number shows the phone number. If both are empty, the
					// name line keeps its previous text.
					if (!receiverInfo.mobileNumber.equals("")) {
						WeShopOrderCartView.getReceiverNameView(cartView).setText(
							receiverPrefix + " " + receiverInfo.receiverName + "  " + receiverInfo.mobileNumber);
					} else if (!receiverInfo.phoneNumber.equals("")) {
						WeShopOrderCartView.getReceiverNameView(cartView).setText(
							receiverPrefix + " " + receiverInfo.receiverName + "  " + receiverInfo.phoneNumber);
					}
					WeShopOrderCartView.getReceiverAddressView(cartView).setText(receiverInfo.fullAddress);
					// The stored id and receiver always update, but freight is recalculated only when the
					// selected receiver changes, so picking the same address sends no request.
					WeShopOrderCartView.setReceiverId(cartView, (long) receiverInfo.id);
					WeShopOrderCartView.getCartData(cartView).receiver = receiverInfo;
					if (WeShopOrderCartView.getSelectedReceiverId(cartView) != receiverInfo.id) {
						WeShopOrderCartView.setSelectedReceiverId(cartView, receiverInfo.id);
						new Thread(new FreightCalcRunnable(this, receiverInfo)).start();
					}
				}
			} else {
				return;
			}
		}
	}
}
