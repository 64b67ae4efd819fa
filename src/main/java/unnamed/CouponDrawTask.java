/*
 * Redeems a typed coupon code on a background thread. It builds the draw URL from the shared
 * server settings and parses the reply into a CouponDrawResponse. The outcome then goes to the
 * activity's handler, so success, a server refusal and an exception each close the draw dialog on
 * the UI side.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import cn.zhui.client3515053.MyCouponActivity;
import cn.zhui.client3515053.R;

import java.net.URLEncoder;

public final class CouponDrawTask implements Runnable {
	
	/**
	 * Package-visible so the success and failure runnables can reach the activity through
	 * task.activity.
	 */
	final MyCouponActivity activity;
	private String key;

	public CouponDrawTask(MyCouponActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			// The key goes into the URL encoded, as typed.
			String url = ServerConfig.getBaseUrl(context, "") + "/weshop/coupon/WsDrawCoupon.json?key=" + URLEncoder.encode(key) + ServerConfig.getCommonParams(context);
			// Any exception thrown by the request or by the response parser falls to the catch
			// below.
			CouponDrawResponse result = new CouponDrawResponse(HttpClient.request(context, url, 0, true, false));
			if (result.status.success) {
				// Both outcomes are posted so the draw dialog closes on the main thread.
				MyCouponActivity.getHandler(activity).post(new DrawSuccessRunnable(this, result));
			} else {
				MyCouponActivity.getHandler(activity).post(new DrawFailureRunnable(this, result));
			}
		} catch (Exception e) {
			// With no response to read, the generic load_failed text is shown instead of a server
			// message.
			e.printStackTrace();
			MyCouponActivity.getHandler(activity).post(new Runnable() {
				public void run() {
					MyCouponActivity.getDrawDialog(activity).dismiss();
					Toast.makeText(MyCouponActivity.getContext(activity), R.string.load_failed, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
