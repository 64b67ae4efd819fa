/*
 * Cancel handler for the payment dialog. It closes the dialog, sets the activity result to the
 * action item's uiControl value and finishes the payment screen.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.PaylistActivity;

public final class PayDialogClickListener implements DialogInterface.OnClickListener {
	private PaylistActivity activity;

	public PayDialogClickListener(PaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.setResult(activity.actionItem.uiControl);
		activity.finish();
	}
}
