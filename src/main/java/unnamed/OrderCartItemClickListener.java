/*
 * Handles picking an option for one cart row from a dialog list. It records the pick in that row's
 * CartSelection. It takes the previous option's price out of the order's option total and adds the
 * new one, so only one option per row is counted. It then refreshes the shop list and closes the
 * dialog. Last, it shows the total as goods minus discount plus options plus freight, with zero as
 * the lowest value shown.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3515053.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class OrderCartItemClickListener implements AdapterView.OnItemClickListener {
	private WeShopOrderCartView cartView;
	/**
	 * Key into cartOptions and index into couponSelections for the row that opened this dialog.
	 */
	private int position;
	private Dialog dialog;

	public OrderCartItemClickListener(WeShopOrderCartView cartView, int position, Dialog dialog) {
		this.cartView = cartView;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int itemIndex, long id) {
		// A zero-status item resets the selection to -1, but it is still checked and priced below.
		if (((CartItem) ((ArrayList) this.cartView.cartOptions.get(Integer.valueOf(position))).get(itemIndex)).status != 0) {
			this.cartView.couponSelections.get(position).selectedId = ((CartItem) ((ArrayList) this.cartView.cartOptions.get(position)).get(itemIndex)).id;
			this.cartView.couponSelections.get(position).selected = true;
		} else {
			this.cartView.couponSelections.get(position).selectedId = -1;
			this.cartView.couponSelections.get(position).selected = false;
		}
		// Remove the price of the previously checked option before checking the new one
		for (int index = 0; index < ((ArrayList) this.cartView.cartOptions.get(position)).size(); index++) {
			// Every checked option's price is subtracted and every option unchecked, so the total
			// keeps only the new pick. A price string that does not parse throws
			// NumberFormatException.
			if (((CartItem) ((ArrayList) this.cartView.cartOptions.get(position)).get(index)).checked) {
				WeShopOrderCartView.subtractOptionPrice(this.cartView, Double.parseDouble(((CartItem) ((ArrayList) this.cartView.cartOptions.get(Integer.valueOf(position))).get(index)).option.price));
			}
			((CartItem) ((ArrayList) this.cartView.cartOptions.get(position)).get(index)).checked = false;
		}
		// Example: switching from a 3.00 option to a 5.00 one subtracts 3 and adds 5, so the
		// option total rises by 2.
		WeShopOrderCartView.addOptionPrice(this.cartView, Double.parseDouble(((CartItem) ((ArrayList) this.cartView.cartOptions.get(Integer.valueOf(position))).get(itemIndex)).option.price));
		((CartItem) ((ArrayList) this.cartView.cartOptions.get(position)).get(itemIndex)).checked = true;
		WeShopOrderCartView.getShopAdapter(this.cartView).notifyDataSetChanged();
		this.dialog.dismiss();
		// Goods 50 minus discount 60 plus options 5 and delivery 0 gives -5, so "0.00" is shown
		// instead; %.2f follows the default locale's decimal separator.
		if (WeShopOrderCartView.getGoodsAmount(this.cartView) - WeShopOrderCartView.getDiscountAmount(this.cartView) + WeShopOrderCartView.getOptionTotal(this.cartView) + WeShopOrderCartView.getFreightAmount(this.cartView) > 0.0D) {
			// Example: 50 - 10 + 5 + 8 shows the currency symbol followed by 53.00.
			WeShopOrderCartView.getTotalView(this.cartView).setText(WeShopOrderCartView.getCurrencySymbol(this.cartView) + String.format("%.2f", WeShopOrderCartView.getGoodsAmount(this.cartView) - WeShopOrderCartView.getDiscountAmount(this.cartView) + WeShopOrderCartView.getOptionTotal(this.cartView) + WeShopOrderCartView.getFreightAmount(this.cartView)));
		} else {
			WeShopOrderCartView.getTotalView(this.cartView).setText(WeShopOrderCartView.getCurrencySymbol(this.cartView) + String.format("%.2f", 0.0D));
		}
	}
}
