/*
 * Performs the same reload as the refresh runnable, calling loadData on the activity it was built
 * with.
 */
package unnamed;

import cn.zhui.client3515053.MyCouponActivity;

public final class CouponRetryRunnable implements Runnable {

	private MyCouponActivity activity;
	
	public CouponRetryRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyCouponActivity.loadData(activity);
	}
}
