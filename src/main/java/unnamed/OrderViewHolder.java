/*
 * Holds the row views of one order list item, so a recycled row is refilled without new lookups.
 * The adapter stores it as the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.view.WeShopMyOrderView;

public final class OrderViewHolder {

	TextView titleView;
	ImageView imageView;
	TextView statusView;
	TextView priceView;
	TextView amountView;
	TextView countView;
	
	/**
	 * 第一个动作
	 */
	TextView firstActionView;
	
	/**
	 * 第二个动作
	 */
	TextView secondActionView;
	
	OrderViewHolder(WeShopMyOrderView orderView) {
	}
}
