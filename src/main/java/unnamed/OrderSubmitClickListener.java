/*
 * Submits the order on click by handing the order info's action item to ItemOpener along with the
 * submit view's activity; nothing else changes here.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener implements
		View.OnClickListener {
	private WeShopOrderSubmitView view;

	public OrderSubmitClickListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ItemOpener.open(WeShopOrderSubmitView.getActivity(view), WeShopOrderSubmitView.getOrderInfo(view).actionItem, null);
	}
}
