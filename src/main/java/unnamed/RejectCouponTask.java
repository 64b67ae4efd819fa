/*
 * Sends a reject request for one coupon to the server on whatever thread runs it, and on a
 * successful status sends message code 1 to the coupon screen's handler, which reloads the coupon
 * list.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client3515053.MyCouponActivity;

public final class RejectCouponTask implements Runnable {
    // 来源 Activity
    private MyCouponActivity activity;
    private int couponId;

    public RejectCouponTask(MyCouponActivity activity, int couponId) {
        this.activity = activity;
        this.couponId = couponId;
    }

    @Override
    public final void run() {
        try {
            Context context = MyCouponActivity.getContext(this.activity);

            // Builds the URL from the server base, the reject endpoint and the coupon id as logId,
            // then appends the shared parameters; for id 42 the query starts with logId=42.
            String url = ServerConfig.getBaseUrl(context, "") + "/weshop/coupon/WsRejectCoupon.json?logId=" + couponId + ServerConfig.getCommonParams(context);
            // Only the StatusInfo object of the reply is read, and its success flag decides
            // whether the screen is told.
            LoadResult result = new LoadResult(HttpClient.request(context, url, 0, true, false).getJSONObject("StatusInfo"));
            if (result.success) {
                Message message = new Message();
                message.what = 1;
                MyCouponActivity.getHandler(this.activity).sendMessage(message);
            }
        } catch (Exception e) {
            // Any exception is only printed and no message is sent, so the list stays as it was.
            e.printStackTrace();
        }
    }
}
