/*
 * Plain record of an option's index and a remark that starts as an empty string.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopOrderCartView;

public final class CartOptionInfo {

	public int index;
	String remark = "";
	
	public CartOptionInfo(WeShopOrderCartView view) {
		
	}

}
