/*
 * Posted by CouponPageLoader when the merged coupon list is null or empty, replacing the list view
 * with the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.MyCouponActivity;

final class ShowEmptyPageRunnable implements Runnable {
	
	

	private CouponPageLoader task;

	ShowEmptyPageRunnable(CouponPageLoader task) {
		this.task = task;
	}

	@Override
	public final void run() {
		MyCouponActivity.getCouponListView(this.task.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(this.task.activity).setVisibility(View.VISIBLE);
	}
	
}
