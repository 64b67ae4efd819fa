/*
 * Click handler for one cart line's group area. On click it passes the line's groupKey to
 * WeShopOrderCartView.showOptions, along with the shop infos and cart options that the adapter's
 * view stores under that key.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopOrderCartView;

final class CartGroupClickListener implements View.OnClickListener {
	private CartProduct group;
	private OrderCartAdapter adapter;

	CartGroupClickListener(OrderCartAdapter orderCartAdapter,
			CartProduct group) {
		this.adapter = orderCartAdapter;
		this.group = group;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderCartView.showOptions(
				this.adapter.view,
				this.group.groupKey,
				this.adapter.view.shopInfos
						.get(Integer.valueOf(this.group.groupKey)),
				this.adapter.view.cartOptions.get(Integer
						.valueOf(this.group.groupKey)));
	}
}
