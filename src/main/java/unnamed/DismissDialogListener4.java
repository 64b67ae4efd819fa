package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.WeShopMessageLastListView;

public final class DismissDialogListener4 implements DialogInterface.OnClickListener {
	public DismissDialogListener4(WeShopMessageLastListView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
