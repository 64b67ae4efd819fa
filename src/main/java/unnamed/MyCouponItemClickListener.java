/*
 * Item listener for the coupon list: it reads the tapped row's CouponItem from the parent's
 * adapter and, only when that coupon carries an action, opens it with the activity's context
 * through ItemOpener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3515053.MyCouponActivity;

/**
 * 我的优惠券项目点击监听器，跳转到对应的页面
 */

public final class MyCouponItemClickListener implements AdapterView.OnItemClickListener {
	
	private MyCouponActivity activity;
	public MyCouponItemClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's own coupon, from whichever list the adapter shows
		if (((CouponItem) parent.getItemAtPosition(position)).action != null) {
			ItemOpener.open(MyCouponActivity.getContext(this.activity), ((CouponItem) parent.getItemAtPosition(position)).action, null);
		}
		
	}
	
}
