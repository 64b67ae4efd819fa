/*
 * A click on a commodity page's shop block opens the shop action through ItemOpener; the action is
 * read from the page when the click comes, not stored here.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.CommodityDetailPageView;

//商铺信息点击监听器
final class ShopClickListener implements View.OnClickListener {

	private DetailBindTask owner;

	ShopClickListener(DetailBindTask task) {
		this.owner = task;
	}

	@Override
	public final void onClick(View view) {
		// Opens the shop action as stored on the page when clicked.
		ItemOpener.open(this.owner.activity, CommodityDetailPageView
				.getShopAction(this.owner.page), null);
	}
}
