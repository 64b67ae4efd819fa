/*
 * Click handler for a coupon dialog button that first dismisses the dialog and then reloads the
 * coupon list of the screen that opened it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3515053.MyCouponActivity;

// 关闭对话框，刷新
public final class DismissDialogClickListener implements View.OnClickListener {
    // 来源 Activity
    private MyCouponActivity activity;
    private Dialog dialog;

    public DismissDialogClickListener(MyCouponActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        MyCouponActivity.refreshCoupons(this.activity);
    }
}
