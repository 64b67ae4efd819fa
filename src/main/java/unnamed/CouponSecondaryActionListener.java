/*
 * Click handler bound to one coupon that passes the coupon's recordId to
 * MyCouponActivity.deleteCoupon, together with the activity held by the list adapter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.MyCouponActivity;

final class CouponSecondaryActionListener implements View.OnClickListener {
	private MyCouponListAdapter adapter;
	private CouponItem coupon;

	CouponSecondaryActionListener(MyCouponListAdapter adapter, CouponItem coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	@Override
	public final void onClick(View v) {
		MyCouponActivity.deleteCoupon(adapter.activity, coupon.recordId);
	}
}
