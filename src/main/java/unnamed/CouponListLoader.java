/*
 * Fetches the user's coupon list with the ft=-2 filter off the UI thread, stores it on the
 * activity as the filtered coupons, then posts either the list view or the empty view.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3515053.MyCouponActivity;

/**
 * 优惠券列表加载
 */

public final class CouponListLoader implements Runnable {
	
	
	final MyCouponActivity activity;


	public CouponListLoader(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			String url = ServerConfig.getBaseUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?ft=-2" + ServerConfig.getCommonParams(context);
			CouponListResponse couponListResponse = new CouponListResponse(HttpClient.request(context, url, 0, true, false));
			// A failed status or an exception leaves the screen unchanged, because nothing is
			// posted in either case.
			if (couponListResponse.status.success) {
				MyCouponActivity.setFilteredCoupons(activity, couponListResponse.coupons);
				// Reading the list back through the getter makes a null list from the response
				// count as empty.
				if (MyCouponActivity.getFilteredCoupons(activity) != null && MyCouponActivity.getFilteredCoupons(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(new ShowCouponListRunnable(this));
				} else {
					MyCouponActivity.getHandler(activity).post(new ShowEmptyCouponRunnable(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
