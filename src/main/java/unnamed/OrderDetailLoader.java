/*
 * Background fetch of order details using the current action's parameter; the result is stored on
 * the page first. An unsuccessful status posts an OrderDetailFailureUpdater; otherwise updateView
 * is called directly on this thread. Any exception is printed and posted as an
 * OrderDetailErrorUpdater.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopOrderDetailPage;

public final class OrderDetailLoader implements Runnable {
	
	final WeShopOrderDetailPage page;

	public OrderDetailLoader(WeShopOrderDetailPage owner) {
		this.page = owner;
	}

	@Override
	public final void run() {
		try {
			WeShopOrderDetailPage.setResult(this.page, ApiClient.fetchOrderDetail(WeShopOrderDetailPage.getState(this.page),WeShopOrderDetailPage.getState(this.page).currentAction.actionParam));
			if(WeShopOrderDetailPage.getResult(this.page).status.success == false) {
				WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailFailureUpdater(this));
			}else {
				this.page.updateView();
			}
		}catch (Exception error) {
			error.printStackTrace();
			WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailErrorUpdater(this,error));
		}
	}
}
