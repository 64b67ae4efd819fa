/*
 * Background check of whether an order is paid. It requests WsOrderPayCheck with the activity's
 * TID and TIDs plus the common parameters, and parses the reply as a PayCheckResult. It then posts
 * PayCheckSuccessTask or PayCheckFailureTask to the activity's pay handler, so the outcome runs on
 * that handler's thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.WeShopPayActivity;

final class PayCheckTask implements Runnable {
	final PayCheckDialogListener owner;
	final DialogInterface dialog;

	PayCheckTask(PayCheckDialogListener owner, DialogInterface dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		try {

			long tid = WeShopPayActivity.getTid(owner.activity);
			String tids = WeShopPayActivity.getTids(owner.activity);

			String requestUrl = ServerConfig.getBaseUrl(owner.activity, "") + "/weshop/order/WsOrderPayCheck." + ServerConfig.extension;
			String param = "?TID=" + tid + "&TIDs=" + tids;
			String totalUrl = requestUrl + param + ServerConfig.getCommonParams(owner.activity);

			PayCheckResult ret = new PayCheckResult(HttpClient.request(owner.activity, totalUrl, 0, true, false));
			// Success needs both the status flag and paid; a successful call that reports an
			// unpaid order still takes the failure path.
			if (ret.status.success && ret.paid) {
				WeShopPayActivity.getPayHandler(owner.activity).post(new PayCheckSuccessTask(this));
			} else {
				WeShopPayActivity.getPayHandler(owner.activity).post(new PayCheckFailureTask(this));
			}
		} catch (Exception e) {
			// A network or parse exception is reported through the same failure task as an unpaid
			// result.
			e.printStackTrace();
			WeShopPayActivity.getPayHandler(owner.activity).post(new PayCheckFailureTask(this));
		}
	}
}
