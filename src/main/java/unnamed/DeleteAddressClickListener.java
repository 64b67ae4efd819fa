package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopReceiverAddressDetailView;

public final class DeleteAddressClickListener implements
		View.OnClickListener {
	final WeShopReceiverAddressDetailView view;

	public DeleteAddressClickListener(WeShopReceiverAddressDetailView view) {
		this.view = view;
	}

	/**
	 * Shows the dialog and runs the request on a new thread. DeleteAddressTask dismisses the
	 * dialog.
	 */
	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressDetailView.getDialog(view).show();
		new Thread(new DeleteAddressTask(this)).start();
	}
}
