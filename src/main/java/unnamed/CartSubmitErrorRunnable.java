/*
 * Runnable posted to the cart's handler after an order submit returns a failed status. It shows
 * the server's status message, reaching the cart through the owner chain.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopOrderCartView;

final class CartSubmitErrorRunnable implements Runnable {
	private CartSubmitRunnable owner;
	
	private OrderSubmitResult result;
	
	CartSubmitErrorRunnable(CartSubmitRunnable owner, OrderSubmitResult result) {
		this.owner = owner;
		this.result = result;
	}
	
	public final void run() {
		WeShopOrderCartView.showMessage(owner.owner.listener.cartView, 
			WeShopOrderCartView.getActivity(owner.owner.listener.cartView), result.status.message);
	}
}
