/*
 * Click handler for the cart's checkout control: it passes the cart's activity and the checkout
 * action from the cart data to ItemOpener.open, with null as the last argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopOrderCartView;

public final class CartActionClickListener implements View.OnClickListener {
	private WeShopOrderCartView cartView;
	
	public CartActionClickListener(WeShopOrderCartView cartView) {
		this.cartView = cartView;
	}

	@Override
	public final void onClick(View view) {
		ItemOpener.open(WeShopOrderCartView.getActivity(cartView), 
			WeShopOrderCartView.getCartData(cartView).checkoutAction, null);
	}
}
