/*
 * Runs on the activity's handler after the server rejects a coupon code. It closes the draw dialog
 * and shows the server's status message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.MyCouponActivity;

final class DrawFailureRunnable implements Runnable {
	
	

	private CouponDrawTask task;
	private CouponDrawResponse result;

	DrawFailureRunnable(CouponDrawTask task, CouponDrawResponse result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		MyCouponActivity.getDrawDialog(this.task.activity).dismiss();
		Toast.makeText(MyCouponActivity.getContext(this.task.activity), this.result.status.message, Toast.LENGTH_SHORT).show();
	}
}
