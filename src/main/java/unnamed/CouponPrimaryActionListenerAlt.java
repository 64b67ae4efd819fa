/*
 * Click handler bound to one coupon that calls MyCouponActivity.useCoupon with the adapter's
 * activity and that coupon's recordId, exactly like the primary listener.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.MyCouponActivity;

final class CouponPrimaryActionListenerAlt implements View.OnClickListener {
	private MyCouponListAdapter adapter;
	private CouponItem coupon;

	CouponPrimaryActionListenerAlt(MyCouponListAdapter adapter, CouponItem coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	@Override
	public final void onClick(View v) {
		MyCouponActivity.useCoupon(adapter.activity, coupon.recordId);
	}
}
