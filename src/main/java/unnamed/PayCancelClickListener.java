/*
 * Click handler that asks the user to confirm leaving payment with a warning dialog. Only the
 * positive button does anything, handing off to PayCancelConfirmListener, while the negative
 * button just dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.WeShopPayActivity;

public final class PayCancelClickListener implements View.OnClickListener {
	final WeShopPayActivity activity;

	public PayCancelClickListener(WeShopPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		new AlertDialog.Builder(activity)
				.setIcon(R.drawable.warn)
				.setTitle(R.string.alert_title)
				.setMessage(R.string.exit_pay_confirm)
				.setPositiveButton(R.string.identify, new PayCancelConfirmListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}

}
