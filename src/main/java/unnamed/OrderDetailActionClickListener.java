/*
 * On click, opens the action item given at construction through ItemOpener, passing the order
 * detail page's state and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopOrderDetailPage;

public final class OrderDetailActionClickListener implements View.OnClickListener {

	private WeShopOrderDetailPage page;
	private ActionItem item;

	public OrderDetailActionClickListener(WeShopOrderDetailPage page,ActionItem item) {
		this.page = page;
		this.item = item;
	}
	@Override
	public final void onClick(View v) {
		ItemOpener.open(WeShopOrderDetailPage.getState(this.page), item, null);
	}
}
