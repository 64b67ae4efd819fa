/*
 * Runs off the main thread and checks the result code again. For 60235 it starts one more thread
 * with the fetch task from WeShopOrderDetailPage.createFetchTask; any other code does nothing.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopOrderDetailPage;

final class OrderDetailActivityResultTask implements Runnable {
	
	private OrderDetailActivityResultListener outer;
	private int resultCode;
	
	OrderDetailActivityResultTask(OrderDetailActivityResultListener outer,int resultCode){
		this.outer = outer;
		this.resultCode = resultCode;
	}
	@Override
	public final void run() {
		if(this.resultCode == 60235) {
			new Thread(WeShopOrderDetailPage.createFetchTask(this.outer.page)).start();
		}
	}
}
