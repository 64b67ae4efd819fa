/*
 * Wrapper that calls WeShopPersonalCenterView.refresh on the given view each time it is run, e.g.
 * when posted.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopPersonalCenterView;

public final class PersonalCenterRefresher implements Runnable {
	private WeShopPersonalCenterView view;

	public PersonalCenterRefresher(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.refresh(this.view);
	}
}
