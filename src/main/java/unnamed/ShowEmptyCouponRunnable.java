/*
 * Posted by CouponListLoader when the filtered coupon list is null or empty; it hides the list
 * view and shows the empty view instead.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.MyCouponActivity;

final class ShowEmptyCouponRunnable implements Runnable {

	private CouponListLoader task;

	ShowEmptyCouponRunnable(CouponListLoader task) {
		this.task = task;
	}

	@Override
	public final void run() {
		MyCouponActivity.getCouponListView(task.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(task.activity).setVisibility(View.VISIBLE);
	}
}
