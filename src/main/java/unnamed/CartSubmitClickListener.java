/*
 * Submit button for the cart: without a receiver it shows a prompt to fill in the delivery
 * address. Otherwise it shows the loading dialog and posts a CartSubmitTask to the cart's handler.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopOrderCartView;

public final class CartSubmitClickListener implements View.OnClickListener {
	final WeShopOrderCartView cartView;
	
	public CartSubmitClickListener(WeShopOrderCartView cartView) {
		this.cartView = cartView;
	}

	public final void onClick(View view) {
		if (WeShopOrderCartView.getCartData(cartView).receiver == null) {
			WeShopOrderCartView.showMessage(cartView, 
				WeShopOrderCartView.getActivity(cartView), "请填写收货地址！");
		} else {
			WeShopOrderCartView.getLoadingDialog(cartView).show();
			WeShopOrderCartView.getHandler(cartView).post(new CartSubmitTask(this));
		}
	}
}
