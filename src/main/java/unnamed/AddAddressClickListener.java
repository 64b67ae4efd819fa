/*
 * Starts the area-picking flow for a new address: a click shows the view's loading dialog, then
 * runs AddAddressFetchTask on a new background thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopReceiverAddressAddView;

public final class AddAddressClickListener implements
		View.OnClickListener {

	final WeShopReceiverAddressAddView view;

	public AddAddressClickListener(WeShopReceiverAddressAddView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.dialog.show();
		new Thread(new AddAddressFetchTask(this)).start();
	}
}
