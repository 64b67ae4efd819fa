/*
 * Loads one page of twenty coupons for the activity's current page number and merges it into the
 * activity's coupon list. The parsed response is stored on the activity first. Its page info then
 * updates the current page and page count, which decide whether the list view is marked as on its
 * last page. Page 1 replaces the list and later pages append to it, with extra coupons added after
 * either. The merged result picks the list runnable or the empty runnable to post.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3515053.MyCouponActivity;

public final class CouponPageLoader implements Runnable {
	
	
	
	final MyCouponActivity activity;


	public CouponPageLoader(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(this.activity);
			int currentPage = MyCouponActivity.getCurrentPage(this.activity);
			String url = ServerConfig.getBaseUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?&CurrentPage=" + currentPage + "&PageSize=20" + ServerConfig.getCommonParams(context);
			MyCouponActivity.setCouponResponse(activity, new CouponListResponse(HttpClient.request(context, url, 0, true, false)));
			if (MyCouponActivity.getCouponResponse(this.activity).status.success) {
				if (MyCouponActivity.getCouponResponse(this.activity).pageInfo != null) {
					// When pageInfo is absent, the earlier current page and page count are kept
					// and still drive the last-page test below.
					MyCouponActivity.setCurrentPage(this.activity, MyCouponActivity.getCouponResponse(this.activity).pageInfo.currentPage);
					MyCouponActivity.setPageCount(this.activity, MyCouponActivity.getCouponResponse(this.activity).pageInfo.pageCount);
				}
				// For example, page 3 of 3 sets isLastPage to true, while page 2 of 3 sets it to
				// false.
				if (MyCouponActivity.getCurrentPage(this.activity) == MyCouponActivity.getPageCount(this.activity)) {
					MyCouponActivity.getCouponListView(this.activity).isLastPage = true;
				} else {
					MyCouponActivity.getCouponListView(this.activity).isLastPage = false;
				}
				// 将获取到的数据附加到当前列表
				if (MyCouponActivity.getCurrentPage(this.activity) > 1) {
					MyCouponActivity.getCoupons(this.activity).addAll(MyCouponActivity.getCouponResponse(this.activity).coupons);
				} else {
					MyCouponActivity.setCoupons(this.activity, MyCouponActivity.getCouponResponse(this.activity).coupons);
				}
				if (MyCouponActivity.getCouponResponse(this.activity).extraCoupons != null && MyCouponActivity.getCouponResponse(this.activity).extraCoupons.size() > 0) {
					MyCouponActivity.getCoupons(this.activity).addAll(MyCouponActivity.getCouponResponse(this.activity).extraCoupons);
				}
				// The null check covers a page whose coupons field was null.
				if (MyCouponActivity.getCoupons(this.activity) != null && MyCouponActivity.getCoupons(this.activity).size() > 0) {
					MyCouponActivity.getHandler(this.activity).post(new ShowPageCouponsRunnable(this));
				} else {
					MyCouponActivity.getHandler(this.activity).post(new ShowEmptyPageRunnable(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
