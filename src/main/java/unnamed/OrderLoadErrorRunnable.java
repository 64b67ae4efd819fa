/*
 * Posted after an exception while loading orders; it shows the exception's message through the
 * order view's showMessage on the handler's thread.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopMyOrderView;

/**
 * 订单请求失败
 */
final class OrderLoadErrorRunnable implements Runnable {
	private OrderLoadRunnable loader;
	
	/**
	 * 异常
	 */
	private Exception ex;
	
	OrderLoadErrorRunnable(OrderLoadRunnable loader, Exception ex) {
		this.loader = loader;
		this.ex = ex;
	}

	public final void run() {
		WeShopMyOrderView.showMessage(loader.orderView, 
			WeShopMyOrderView.getActivity(loader.orderView), ex.getMessage());
	}
}
