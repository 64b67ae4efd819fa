/*
 * Click handler that closes the given WeShopArgueActivity by calling finish when the view is
 * tapped, without setting any result first.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.WeShopArgueActivity;

public final class ArgueBackClickListener implements View.OnClickListener {
	private WeShopArgueActivity activity;

	public ArgueBackClickListener(WeShopArgueActivity weShopArgueActivity) {
		activity = weShopArgueActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
