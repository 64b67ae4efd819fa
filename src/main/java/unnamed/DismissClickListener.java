/*
 * Click handler whose only action is dismissing the dialog that was passed to its constructor.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3515053.MyCouponActivity;

/**
 * 关闭对话框
 */

public final class DismissClickListener implements View.OnClickListener {

	private Dialog dialog;

	public DismissClickListener(MyCouponActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
