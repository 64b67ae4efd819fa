/*
 * Dialog button handler that dismisses the dialog it belongs to; the submit view argument is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.WeShopOrderSubmitView;

public final class OrderSubmitDismissListener implements
		DialogInterface.OnClickListener {
	public OrderSubmitDismissListener(WeShopOrderSubmitView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
