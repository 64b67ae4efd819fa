/*
 * View holder for a coupon row with icon, title, info, detail and validity views, all filled by
 * the caller.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.MyCouponActivity;

/**
 * Types 1 and 3.
 */
public final class CouponHolder {
	ImageView icon;
	TextView title;
	TextView info;
	TextView detail;
	TextView validity;

	CouponHolder(MyCouponActivity activity) {
	}
}
