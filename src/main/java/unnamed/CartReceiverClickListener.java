/*
 * Receiver click in the cart: it shows the loading dialog, then either opens the receiver editor
 * directly or loads the default receiver on a background thread through ReceiverLoadRunnable.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.view.WeShopOrderCartView;

public final class CartReceiverClickListener implements View.OnClickListener {
	final WeShopOrderCartView cartView;
	
	public CartReceiverClickListener(WeShopOrderCartView cartView) {
		this.cartView = cartView;
	}

	public final void onClick(View view) {
		WeShopOrderCartView.getLoadingDialog(cartView).show();
		if (!WeShopOrderCartView.getCartData(cartView).hasReceiver) {
			// With no receiver yet, it launches a BaseActivity in first-time, non-modify mode with
			// action type 211. The dialog closes right away because no network call is made on
			// this path.
			Intent receiverIntent = new Intent(WeShopOrderCartView.getActivity(cartView), BaseActivity.class);
			receiverIntent.putExtra("IsModify", false);
			receiverIntent.putExtra("IsFirst", true);
			ActionItem actionItem = new ActionItem();
			actionItem.type = 211;
			receiverIntent.putExtra("ActionItem", actionItem);
			WeShopOrderCartView.getActivity(cartView).startActivityForResult(
				receiverIntent, 60234);
			WeShopOrderCartView.getLoadingDialog(cartView).dismiss();
			return;
		}
		new Thread(new ReceiverLoadRunnable(this)).start();
	}
}
