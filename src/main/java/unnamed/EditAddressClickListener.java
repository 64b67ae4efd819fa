/*
 * Opens the edit screen for the shown address. It starts BaseActivity for result with IsModify
 * set, the current receiver attached, an action item of type 213 and request code 60234. The
 * view's dialog is shown and then dismissed around the launch within the same click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.view.WeShopReceiverAddressDetailView;

public final class EditAddressClickListener implements
		View.OnClickListener {
	private WeShopReceiverAddressDetailView view;

	public EditAddressClickListener(WeShopReceiverAddressDetailView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressDetailView.getDialog(view)
				.show();
		Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(view),
				BaseActivity.class);
		intent.putExtra("IsModify", true);
		intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiver(view));
		ActionItem actionItem = new ActionItem();
		actionItem.type = 213;
		intent.putExtra("ActionItem", actionItem);
		WeShopReceiverAddressDetailView.getActivity(view).startActivityForResult(
				intent, 60234);
		WeShopReceiverAddressDetailView.getDialog(view)
				.dismiss();
	}
}
