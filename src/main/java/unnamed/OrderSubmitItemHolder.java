/*
 * Holds a price row's title view; OrderSubmitItemAdapter stores it in the row's tag.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3515053.view.WeShopOrderSubmitView;

public final class OrderSubmitItemHolder {
	TextView titleView;

	OrderSubmitItemHolder(WeShopOrderSubmitView owner) {
	}
}
