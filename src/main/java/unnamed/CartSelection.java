/*
 * Holds the option choice for one cart row: whether an option is picked and its id. A new instance
 * starts unpicked with id -1, the same value OrderCartItemClickListener sets for a zero-status
 * item.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopOrderCartView;

public final class CartSelection {

	public boolean selected;
	public int selectedId;
	public int index;

	public CartSelection(WeShopOrderCartView cartView) {
		this.selected = false;
		this.selectedId = -1;
	}
}
