/*
 * Dialog button handler that starts PayCheckTask on a new thread. It passes itself, for the
 * activity and resultCode, and the clicked dialog, which the success path later dismisses.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.WeShopPayActivity;

public final class PayCheckDialogListener implements DialogInterface.OnClickListener {
	final WeShopPayActivity activity;
	final int resultCode;

	public PayCheckDialogListener(WeShopPayActivity aliplayactivity, int resultCode) {
		this.activity = aliplayactivity;
		this.resultCode = resultCode;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new Thread(new PayCheckTask(this, dialog)).start();
	}
}
