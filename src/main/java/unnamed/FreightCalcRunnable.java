/*
 * Background freight calculation for the cart after a receiver change. It builds the
 * WsOrderCartYunfeiCalculator URL from the cart ids, the receiver's city and the stored receiver
 * id, then parses the response into a FreightResult. That result is posted to the cart's handler
 * as a FreightUpdateRunnable. Exceptions are only logged, so on failure the cart display stays as
 * it was.
 */
package unnamed;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.view.WeShopOrderCartView;

final class FreightCalcRunnable implements Runnable {
	
	final CartActivityResultListener owner;
	private ReceiverInfo receiverInfo;
	
	FreightCalcRunnable(CartActivityResultListener owner, ReceiverInfo receiverInfo) {
		this.owner = owner;
		this.receiverInfo = receiverInfo;
	}

	public final void run() {
		try {
			BaseActivity activity = WeShopOrderCartView.getActivity(owner.cartView);
			String cartIds = WeShopOrderCartView.getCartIds(owner.cartView);
			int cityId = receiverInfo.city;
			long receiverId = WeShopOrderCartView.getReceiverId(owner.cartView);
			String url = ServerConfig.getBaseUrl(activity, "") + 
				"/weshop/order/WsOrderCartYunfeiCalculator." + ServerConfig.extension + 
				"?&cartId=" + cartIds + "&cityId=" + cityId + "&receiverId=" + receiverId + 
				ServerConfig.getCommonParams(activity);
			FreightResult result = new FreightResult(HttpClient.request(activity, url, 0, true, false));
			WeShopOrderCartView.getHandler(owner.cartView).post(
				new FreightUpdateRunnable(this, result));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
