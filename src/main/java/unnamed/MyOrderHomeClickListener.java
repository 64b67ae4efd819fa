/*
 * Back-to-home button on the order list: it starts the main activity with CLEAR_TOP and
 * SINGLE_TOP, so an existing main instance is reused and the activities above it are cleared.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.main;
import cn.zhui.client3515053.view.WeShopMyOrderView;

/**
 * 返回
 */
public final class MyOrderHomeClickListener implements View.OnClickListener {
	private WeShopMyOrderView orderView;
	
	public MyOrderHomeClickListener(WeShopMyOrderView orderView) {
		this.orderView = orderView;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(WeShopMyOrderView.getActivity(orderView), main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopMyOrderView.getActivity(orderView).startActivity(intent);
	}
}
