/*
 * Click handler that passes its stored action item and the detail page's state to ItemOpener.open
 * with a null last argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopOrderDetailPage;

public final class OrderDetailConfirmClickListener implements View.OnClickListener {

	private WeShopOrderDetailPage page;
	private ActionItem item;

	public OrderDetailConfirmClickListener(WeShopOrderDetailPage page,ActionItem item) {
		this.page = page;
		this.item = item;
	}
	@Override
	public final void onClick(View v) {
		ItemOpener.open(WeShopOrderDetailPage.getState(this.page), item, null);
	}
}
