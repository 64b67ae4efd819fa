package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3515053.view.WeShopOrderCartView;

import java.util.ArrayList;

/**
 * Handles a click on one option in the option dialog opened for the cart group at position.
 */
public final class OrderCartItemClickListener implements AdapterView.OnItemClickListener {
	private WeShopOrderCartView cartView;
	private int position;
	private Dialog dialog;

	public OrderCartItemClickListener(WeShopOrderCartView cartView, int position, Dialog dialog) {
		this.cartView = cartView;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int itemIndex, long id) {
		// Status 0 clears the group's selection, but the clicked option is still checked and its
		// price added below.
		if (((CartItem) ((ArrayList) this.cartView.optionMap.get(Integer.valueOf(position))).get(itemIndex)).status != 0) {
			((CartSelection) this.cartView.selections.get(position)).selectedId = ((CartItem) ((ArrayList) this.cartView.optionMap.get(position)).get(itemIndex)).id;
			((CartSelection) this.cartView.selections.get(position)).selected = true;
		} else {
			((CartSelection) this.cartView.selections.get(position)).selectedId = -1;
			((CartSelection) this.cartView.selections.get(position)).selected = false;
		}
		// Remove the price of the previously checked option before checking the new one
		for (int index = 0; index < ((ArrayList) this.cartView.optionMap.get(position)).size(); index++) {
			if (((CartItem) ((ArrayList) this.cartView.optionMap.get(position)).get(index)).checked) {
				// Prices are strings; a non-numeric or null price throws here, after the selection
				// was already changed.
				WeShopOrderCartView.subtractOptionPrice(this.cartView, Double.parseDouble(((CartItem) ((ArrayList) this.cartView.optionMap.get(Integer.valueOf(position))).get(index)).option.price));
			}
			((CartItem) ((ArrayList) this.cartView.optionMap.get(position)).get(index)).checked = false;
		}
		WeShopOrderCartView.addOptionPrice(this.cartView, Double.parseDouble(((CartItem) ((ArrayList) this.cartView.optionMap.get(Integer.valueOf(position))).get(itemIndex)).option.price));
		((CartItem) ((ArrayList) this.cartView.optionMap.get(position)).get(itemIndex)).checked = true;
		// The dialog is only dismissed after the list is refreshed with the new checked state.
		WeShopOrderCartView.getAdapter(this.cartView).notifyDataSetChanged();
		this.dialog.dismiss();
		// Goods 50 minus discount 60 plus options 5 gives -5, so "0.00" is shown instead; %.2f
		// follows the default locale's decimal separator.
		if (WeShopOrderCartView.getGoodsTotal(this.cartView) - WeShopOrderCartView.getDiscount(this.cartView) + WeShopOrderCartView.getOptionTotal(this.cartView) > (double) 0.0f) {
			WeShopOrderCartView.getTotalText(this.cartView).setText(WeShopOrderCartView.getCurrency(this.cartView) + String.format("%.2f", new Object[]{Double.valueOf(WeShopOrderCartView.getGoodsTotal(this.cartView) - WeShopOrderCartView.getDiscount(this.cartView) + WeShopOrderCartView.getOptionTotal(this.cartView))}));
		} else {
			WeShopOrderCartView.getTotalText(this.cartView).setText(WeShopOrderCartView.getCurrency(this.cartView) + String.format("%.2f", new Object[]{Double.valueOf(0.0D)}));
		}
	}
}
