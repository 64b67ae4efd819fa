/*
 * Submits the cart as an order. It first appends seller-comment and coupon parameters to the cart.
 * It then builds the WsOrderCartSubmit URL from the cart ids, those parameters, the receiver id
 * and the order identity, and sends it with HttpClient.request. On success it sets result 10009
 * and opens either WeShopPayActivity with the trade ids and pay types, or a BaseActivity with
 * action type 200003 and the buyok flag. A failed status posts a CartSubmitErrorRunnable.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.WeShopPayActivity;
import cn.zhui.client3515053.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class CartSubmitRunnable implements Runnable {
	final CartSubmitTask owner;
	
	CartSubmitRunnable(CartSubmitTask owner) {
		this.owner = owner;
	}

	public final void run() {
		try {
			for (int i = 0; i < owner.listener.cartView.options.size(); i++) {
				// Only options with a non-empty remark add a parameter, keyed by the option's
				// index. For example, index 2 with remark "fast" appends &sellerComment_2=fast,
				// with the remark URL-encoded.
				if (!owner.listener.cartView.options.get(i).remark.equals("")) {
					WeShopOrderCartView.appendCommentParam(owner.listener.cartView, "&sellerComment_"
						+ owner.listener.cartView.options.get(i).index
						+ "=" + URLEncoder.encode(
							owner.listener.cartView.options.get(i).remark));
				}
			}
			for (int i = 0; i < owner.listener.cartView.couponSelections.size(); i++) {
				// A coupon parameter is added only when the selection is marked selected and its
				// id is not -1. For example, index 0 with id 35 appends &counponId_0=35.
				if (owner.listener.cartView.couponSelections.get(i).selected &&
					owner.listener.cartView.couponSelections.get(i).selectedId != -1) {
					WeShopOrderCartView.appendCouponParam(owner.listener.cartView, "&counponId_"
						+ owner.listener.cartView.couponSelections.get(i).index
						+ "=" + owner.listener.cartView.couponSelections.get(i).selectedId);
				}
			}
			BaseActivity activity = WeShopOrderCartView.getActivity(owner.listener.cartView);
			String cartIds = WeShopOrderCartView.getCartIds(owner.listener.cartView);
			String sellerParams = WeShopOrderCartView.getSellerParams(owner.listener.cartView);
			String couponParams = WeShopOrderCartView.getCouponParams(owner.listener.cartView);
			long receiverId = WeShopOrderCartView.getReceiverId(owner.listener.cartView);
			String orderIdentity = WeShopOrderCartView.getCartData(owner.listener.cartView).orderIdentity;
			String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderCartSubmit." + 
				ServerConfig.extension + "?CartID=" + cartIds + sellerParams + couponParams +
				"&ReceiverId=" + receiverId + "&OrderIdentity=" + orderIdentity + ServerConfig.getCommonParams(activity);
			OrderSubmitResult submitResult = new OrderSubmitResult(HttpClient.request(activity, url, 0, true, false));
			// The loading dialog closes before the status is checked, so it is gone in both the
			// success and the failure branch.
			WeShopOrderCartView.getLoadingDialog(owner.listener.cartView).dismiss();
			if (submitResult.status.success) {
				Intent intent = new Intent();
				// Result 10009 is set before any navigation, whichever screen opens next.
				WeShopOrderCartView.getActivity(owner.listener.cartView).setResult(
					10009, intent);
				// needPayment decides the next screen: the pay screen gets the trade ids and pay
				// type list, and otherwise the buyok screen opens. Both use request code 60234.
				if (submitResult.needPayment) {
					Intent payIntent = new Intent(WeShopOrderCartView.getActivity(
						owner.listener.cartView), WeShopPayActivity.class);
					payIntent.putExtra("TIDs", submitResult.tids);
					payIntent.putExtra("PayTypeList", submitResult.payTypeList);
					WeShopOrderCartView.getActivity(owner.listener.cartView).startActivityForResult(
						payIntent, 60234);
					return;
				} else {
					Intent mainIntent = new Intent(WeShopOrderCartView.getActivity(owner.listener.cartView), BaseActivity.class);
					ActionItem actionItem = new ActionItem();
					actionItem.type = 200003;
					mainIntent.putExtra("buyok", true);
					mainIntent.putExtra("ActionItem", actionItem);
					WeShopOrderCartView.getActivity(owner.listener.cartView).startActivityForResult(
						mainIntent, 60234);
				}
			} else {
				WeShopOrderCartView.getHandler(owner.listener.cartView).post(
					new CartSubmitErrorRunnable(this, submitResult));
			}
		} catch (Exception exception) {
			// Exceptions log, close the dialog and say that the submit failed.
			WeShopOrderCartView.getLoadingDialog(owner.listener.cartView).dismiss();
			exception.printStackTrace();
			final BaseActivity activity = WeShopOrderCartView.getActivity(owner.listener.cartView);
			WeShopOrderCartView.getHandler(owner.listener.cartView).post(
				() -> WeShopOrderCartView.showMessage(owner.listener.cartView, activity, activity.getString(R.string.load_failed)));
		}
	}
}
