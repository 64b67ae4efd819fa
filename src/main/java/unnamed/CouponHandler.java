/*
 * Handler bound to the coupon screen: message code 1, sent by the accept and reject tasks after a
 * successful reply, reloads the coupon list, and every message then reaches the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3515053.MyCouponActivity;

// 刷新列表
public final class CouponHandler extends Handler {
    // 来源
    private MyCouponActivity activity;

    // 构造函数
    public CouponHandler(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1)
            MyCouponActivity.refreshCoupons(this.activity);
        super.handleMessage(msg);
    }
}
