/*
 * Posted by CouponListLoader when coupons were returned. It shows the list, hides the empty view
 * and sets a new MyCouponListAdapter over the activity's filtered coupons.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.MyCouponActivity;

/**
 * 优惠券列表为非空，显示优惠券列表
 */
final class ShowCouponListRunnable implements Runnable {

	private CouponListLoader task;

	ShowCouponListRunnable(CouponListLoader task) {
		this.task = task;
	}

	@Override
	public final void run() {
		MyCouponActivity.getCouponListView(task.activity).setVisibility(View.VISIBLE);
		MyCouponActivity.getEmptyView(task.activity).setVisibility(View.GONE);
		// A fresh adapter is built on each run, so earlier rows are replaced.
		MyCouponActivity.getCouponListView(task.activity).setAdapter(new MyCouponListAdapter(task.activity, MyCouponActivity.getContext(task.activity), MyCouponActivity.getFilteredCoupons(task.activity)));
	}
}
