/*
 * Fetches the default receiver on a background thread. It then opens a BaseActivity with action
 * type 210 carrying that receiver, using request code 60234, the code CartActivityResultListener
 * checks.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopOrderCartView;

final class ReceiverLoadRunnable implements Runnable {
	private CartReceiverClickListener owner;
	
	ReceiverLoadRunnable(CartReceiverClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			ReceiverResult receiverInfo = ApiClient.fetchDefaultReceiver(WeShopOrderCartView.getActivity(owner.cartView));
			Intent intent = new Intent(WeShopOrderCartView.getActivity(owner.cartView), BaseActivity.class);
			ActionItem actionItem = new ActionItem();
			actionItem.type = 210;
			intent.putExtra("ReceiverInfo", receiverInfo);
			intent.putExtra("ActionItem", actionItem);
			WeShopOrderCartView.getActivity(owner.cartView).startActivityForResult(
				intent, 60234);
			WeShopOrderCartView.getLoadingDialog(owner.cartView).dismiss();
		} catch (Exception e) {
			// On any exception the loading dialog is closed and a load-failed message is posted to
			// the cart's handler.
			e.printStackTrace();
			WeShopOrderCartView.getLoadingDialog(owner.cartView).dismiss();
			final BaseActivity activity = WeShopOrderCartView.getActivity(owner.cartView);
			WeShopOrderCartView.getHandler(owner.cartView).post(
				() -> WeShopOrderCartView.showMessage(owner.cartView, activity, activity.getString(R.string.load_failed)));
		}
		
	}
}
