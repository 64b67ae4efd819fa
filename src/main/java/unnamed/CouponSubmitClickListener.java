/*
 * Click handler for the code entry dialog. It reads the typed text and starts a coupon draw for
 * any non-empty entry.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client3515053.MyCouponActivity;

/**
 * 提交优惠码获取优惠券
 */

public final class CouponSubmitClickListener implements View.OnClickListener {
	
	private EditText input;
	private Dialog dialog;
	private MyCouponActivity activity;

	public CouponSubmitClickListener(MyCouponActivity activity, EditText input, Dialog dialog) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// An empty field yields null, so no draw request is made.
		final String code = this.input.getText().length() > 0 && !this.input.getText().equals("") ? input.getText().toString() : null;
		if (code != null) {
			MyCouponActivity.drawCoupon(this.activity, code);
		}
		// The dialog closes whether or not a code was entered.
		dialog.dismiss();
	}

}
