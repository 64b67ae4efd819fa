/*
 * Posted by CouponPageLoader when the merged list holds coupons; it asks the activity to display
 * them through showCoupons.
 */
package unnamed;

import cn.zhui.client3515053.MyCouponActivity;

final class ShowPageCouponsRunnable implements Runnable {

	private CouponPageLoader task;

	ShowPageCouponsRunnable(CouponPageLoader task) {
		this.task = task;
	}

	@Override
	public final void run() {
		MyCouponActivity.showCoupons(this.task.activity);
	}
}
