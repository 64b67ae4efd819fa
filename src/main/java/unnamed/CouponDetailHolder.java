/*
 * View holder for a coupon row with an icon, texts, a count, use and delete buttons and a hint;
 * the caller fills its fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.MyCouponActivity;

/**
 * Types 1, 2 and 3.
 */
public final class CouponDetailHolder {
	ImageView icon;
	TextView title;
	TextView info;
	TextView detail;
	TextView count;
	TextView useButton;
	TextView deleteButton;
	TextView hint;

	CouponDetailHolder(MyCouponActivity activity) {
	}
}
