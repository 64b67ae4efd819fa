/*
 * A dialog button listener whose constructor and onClick both do nothing, for a button that needs
 * no action of its own.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.WeShopReceiverAddressAddView;

/**
 * Button listener that has no effect. The view argument is ignored.
 */
public final class AddressNoOpDialogClickListener implements
		android.content.DialogInterface.OnClickListener {

	public AddressNoOpDialogClickListener(WeShopReceiverAddressAddView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
