/*
 * Closes the message history view's dialog. The button index is not checked, so every button has
 * the same effect.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

public final class HistoryDismissListener implements DialogInterface.OnClickListener {
	/**
	 * The view argument is ignored; the only action is closing the dialog.
	 */
	public HistoryDismissListener(WeShopMessageHistroyListView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
