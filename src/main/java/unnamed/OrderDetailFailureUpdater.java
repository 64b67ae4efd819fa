/*
 * Passes the page, its current state and the stored result's status message to
 * WeShopOrderDetailPage.showMessage, reading all three when run, not when built.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopOrderDetailPage;

/**
 * Shows the status message of the stored result. The loader posts it only when that status reports
 * failure.
 */
final class OrderDetailFailureUpdater implements Runnable {
	
	private OrderDetailLoader outer;

	OrderDetailFailureUpdater(OrderDetailLoader outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		WeShopOrderDetailPage.showMessage(this.outer.page,WeShopOrderDetailPage.getState(this.outer.page),
				WeShopOrderDetailPage.getResult(this.outer.page).status.message);
	}
}
