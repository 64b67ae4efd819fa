package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopPersonalCenterView;

public final class PersonalCenterHideTask implements Runnable {
	private WeShopPersonalCenterView view;

	public PersonalCenterHideTask(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// GONE hides the progress view, and it takes no layout space.
		WeShopPersonalCenterView.getProgressView(this.view)
				.setVisibility(View.GONE);
	}
}
