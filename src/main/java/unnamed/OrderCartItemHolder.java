/*
 * Caches a price row's title view in the row's tag.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3515053.view.WeShopOrderCartView;

public final class OrderCartItemHolder {
	TextView titleView;

	OrderCartItemHolder(WeShopOrderCartView owner) {
	}
}
