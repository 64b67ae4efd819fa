/*
 * Runs on the main thread with a successful user-info result. It marks the info state as loaded,
 * shows the refresh count and the refreshed text, and stores the result data when present.
 */
package unnamed;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopPersonalCenterView;

final class PersonalCenterInfoUpdater implements Runnable {
	private PersonalCenterInfoLoader outer;
	private ApiResult result;

	PersonalCenterInfoUpdater(PersonalCenterInfoLoader outer,
			ApiResult result) {
		this.outer = outer;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView
				.getInfoState(this.outer.view).loaded = true;
		// The post-increment shows the count before raising it, e.g. a count of 0 displays 0 and
		// leaves 1 for the next refresh.
		WeShopPersonalCenterView.getRefreshCountView(
				this.outer.view).setText(
				WeShopPersonalCenterView
						.getActivity(this.outer.view)
						.getResources()
						.getString(R.string.refresh_count)
						+ " "
						+ WeShopPersonalCenterView
								.getInfoState(this.outer.view).refreshCount++);
		WeShopPersonalCenterView.getStatusView(
				this.outer.view).setText(
				WeShopPersonalCenterView
						.getActivity(this.outer.view)
						.getResources()
						.getString(R.string.refreshed));
		// Null data keeps the userInfo from the earlier load.
		if (this.result.data != null) {
			WeShopPersonalCenterView
					.getInfoState(this.outer.view).userInfo = this.result.data;
		}
	}
}
