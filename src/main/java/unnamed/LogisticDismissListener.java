/*
 * A dialog button listener that closes the dialog on any press; the view passed to the constructor
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.WeShopLogisticView;

/**
 * Dismisses the dialog whichever button was pressed.
 */
public final class LogisticDismissListener implements
		DialogInterface.OnClickListener {
	public LogisticDismissListener(WeShopLogisticView view) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
