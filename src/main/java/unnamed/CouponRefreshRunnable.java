/*
 * Reloads the coupon screen when run, by calling the activity's loadData with the stored activity.
 */
package unnamed;

import cn.zhui.client3515053.MyCouponActivity;

public final class CouponRefreshRunnable implements Runnable {
	
	private  MyCouponActivity activity;

	public CouponRefreshRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyCouponActivity.loadData(activity);
	}
}
