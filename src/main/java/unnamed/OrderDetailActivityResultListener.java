/*
 * Reacts to activity results by checking only the result code. Code 60235 starts a background
 * thread running OrderDetailActivityResultTask; any other code, the request code and the data are
 * ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3515053.view.WeShopOrderDetailPage;

public final class OrderDetailActivityResultListener implements ActivityResultListener {
	
	final WeShopOrderDetailPage page;
	
	public OrderDetailActivityResultListener(WeShopOrderDetailPage owner){
		this.page = owner;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if(resultCode == 60235) {
			new Thread(new OrderDetailActivityResultTask(this,resultCode)).start();
		}
		
	}

}
