/*
 * View click handler that closes the one dialog handed to its constructor whenever the clicked
 * view is tapped.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3515053.view.WeShopOrderSubmitView;

public final class DialogDismissClickListener implements View.OnClickListener {
	private Dialog dialog;

	public DialogDismissClickListener(WeShopOrderSubmitView view,
			Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
