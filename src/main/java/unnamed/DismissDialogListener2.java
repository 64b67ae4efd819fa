package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.WeShopLogisticView;

/**
 * Dismisses the dialog whichever button was pressed.
 */
public final class DismissDialogListener2 implements
		DialogInterface.OnClickListener {
	public DismissDialogListener2(WeShopLogisticView view) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
