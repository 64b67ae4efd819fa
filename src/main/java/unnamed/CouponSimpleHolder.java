/*
 * View holder for a compact coupon row that holds only an icon, a title and a validity text.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.MyCouponActivity;

/**
 * Type 2 coupons.
 */
public final class CouponSimpleHolder {
	ImageView icon;
	TextView title;
	TextView validity;

	CouponSimpleHolder(MyCouponActivity activity) {
	}
}
