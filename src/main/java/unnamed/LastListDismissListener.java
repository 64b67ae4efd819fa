/*
 * Dialog button listener that only dismisses its dialog; the list view given to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.WeShopMessageLastListView;

public final class LastListDismissListener implements DialogInterface.OnClickListener {
	public LastListDismissListener(WeShopMessageLastListView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
