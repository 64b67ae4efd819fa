/*
 * Runs on the activity's handler after a successful draw, closing the draw dialog before passing
 * the returned data to onCouponDrawn.
 */
package unnamed;

import cn.zhui.client3515053.MyCouponActivity;

final class DrawSuccessRunnable implements Runnable {

	private CouponDrawTask task;
	private CouponDrawResponse result;

	DrawSuccessRunnable(CouponDrawTask task, CouponDrawResponse result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		MyCouponActivity.getDrawDialog(task.activity).dismiss();
		MyCouponActivity.onCouponDrawn(task.activity, result.data);
	}
}
