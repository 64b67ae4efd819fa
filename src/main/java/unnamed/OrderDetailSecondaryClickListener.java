/*
 * On click, marks the second action of the page's result as disabled and then opens it through
 * ItemOpener. The result must hold at least two actions.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopOrderDetailPage;

public final class OrderDetailSecondaryClickListener implements View.OnClickListener {

	private WeShopOrderDetailPage page;

	public OrderDetailSecondaryClickListener(WeShopOrderDetailPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderDetailPage.getResult(this.page).actions.get(1).enabled = false;
		ItemOpener.open(WeShopOrderDetailPage.getState(this.page), WeShopOrderDetailPage.getResult(this.page).actions.get(1), null);
	}
}
