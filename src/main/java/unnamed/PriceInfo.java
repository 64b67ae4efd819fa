/*
 * Plain record of a price's label and amount, both kept as strings.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopOrderSubmitView;

public final class PriceInfo {

	public String label;
	public String amount;

	public PriceInfo(WeShopOrderSubmitView view) {
		
	}

}
