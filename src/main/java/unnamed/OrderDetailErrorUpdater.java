/*
 * Posted to the page's handler by OrderDetailLoader when fetching throws. It shows the exception's
 * message through showMessage, together with the page state.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopOrderDetailPage;

final class OrderDetailErrorUpdater implements Runnable {
	
	private OrderDetailLoader outer;
	private Exception error;
	
	OrderDetailErrorUpdater(OrderDetailLoader outer,Exception error){
		this.outer = outer;
		this.error = error;
	}
	@Override
	public final void run() {
		WeShopOrderDetailPage.showMessage(this.outer.page, WeShopOrderDetailPage.getState(this.outer.page), this.error.getMessage());
	}
}
