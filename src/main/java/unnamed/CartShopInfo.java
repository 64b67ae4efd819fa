/*
 * Plain record of a shop entry's name, shop name and numeric type.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopOrderCartView;

public final class CartShopInfo {

	public String name;
	public String shopName;
	public int type;

	public CartShopInfo(WeShopOrderCartView view) {
		
	}

}
