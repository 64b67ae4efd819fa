/*
 * Applies a FreightResult to the cart on the handler's thread. For each shop group it matches the
 * group's first entry by shop type against the result shops and rewrites its two labels. It then
 * refreshes the shop adapter, adds each usable freight amount to the cart and recomputes the total
 * text. A failed status only shows the status message.
 */
package unnamed;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopOrderCartView;

import java.util.ArrayList;

final class FreightUpdateRunnable implements Runnable {
	private FreightCalcRunnable owner;
	
	private FreightResult freightResult;
	
	FreightUpdateRunnable(FreightCalcRunnable owner, FreightResult result) {
		this.owner = owner;
		this.freightResult = result;
	}

	public final void run() {
		if (this.freightResult.status.success) {
			for (int i = 0; i < owner.owner.cartView.shopGroups.size(); i++) {
				CartShopInfo shop = (CartShopInfo) ((ArrayList) owner.owner.cartView.shopGroups
					.get(i)).get(0);
				for (int j = 0; j < this.freightResult.shops.size(); j++) {
					if (shop.type == this.freightResult.shops
							.get(j).shopType) {
						// Codes -1 and 0 show the post-fee label with the server message. Code 1
						// shows the message and the freight's display text. Any other code leaves
						// the labels unchanged.
						switch (this.freightResult.shops
								.get(j).result.code) {
						case -1:
						case 0:
							shop.name = WeShopOrderCartView.getActivity(owner.owner.cartView)
								.getResources().getString(R.string.post_fee);
							shop.shopName = this.freightResult.shops
								.get(j).result.message;
							break;
						case 1:
							shop.name = this.freightResult.shops
								.get(j).result.message;
							shop.shopName = this.freightResult.shops
								.get(j).result.freight.getDisplayText();
							break;
						}
					}
				}
			}
			WeShopOrderCartView.getShopAdapter(owner.owner.cartView).notifyDataSetChanged();
			for (int i = 0; i < this.freightResult.shops.size(); i++) {
				FreightInfo freightInfo = this.freightResult.shops
					.get(i).result;
				// Only a positive code with a non-null, non-empty amount is added. For example,
				// code 1 with amount "8.5" adds 8.5. An empty amount is skipped before it can
				// reach Double.parseDouble.
				if (freightInfo.code > 0 && 
						freightInfo.freight != null && 
						freightInfo.freight.amount != null && 
						!freightInfo.freight.amount.equals("")) {
					WeShopOrderCartView.addFreight(owner.owner.cartView, 
						Double.parseDouble(freightInfo.freight.amount));
				}
			}
			// Total = goods - discount + freight + offers with two decimals, e.g. 100 - 10 + 8.5 + 0
			// shows "98.50".
			WeShopOrderCartView.getTotalView(owner.owner.cartView).setText(
				WeShopOrderCartView.getCurrencySymbol(owner.owner.cartView) + 
				String.format("%.2f", WeShopOrderCartView.getGoodsAmount(owner.owner.cartView) - 
					WeShopOrderCartView.getDiscountAmount(owner.owner.cartView) + 
					WeShopOrderCartView.getFreightAmount(owner.owner.cartView) +
					WeShopOrderCartView.getOptionTotal(owner.owner.cartView)));
			return;
		}
		WeShopOrderCartView.showMessage(owner.owner.cartView, 
			WeShopOrderCartView.getActivity(owner.owner.cartView), this.freightResult.status.message);
	}
}
