/*
 * Links the receiver detail view to SetDefaultAddressTask: the task reaches the view's receiver,
 * dialog and handler through this listener's package-visible field.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopReceiverAddressDetailView;

public final class SetDefaultAddressClickListener implements
		View.OnClickListener {
	final WeShopReceiverAddressDetailView view;

	public SetDefaultAddressClickListener(WeShopReceiverAddressDetailView view) {
		this.view = view;
	}

	/**
	 * Shows the dialog and runs the request on a new thread. SetDefaultAddressTask dismisses the
	 * dialog.
	 */
	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressDetailView.getDialog(view).show();
		new Thread(new SetDefaultAddressTask(this)).start();
	}
}
