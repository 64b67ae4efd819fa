/*
 * Forwards a ReloadCallback reload request to reloadPage on the held person detail page view,
 * passing that page's activity.
 */
package unnamed;

import cn.zhui.client3515053.view.PersonDetailPageView;

public final class PersonDetailReloadListener implements ReloadCallback {

	private PersonDetailPageView view;
	public PersonDetailReloadListener(final PersonDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onReload() {
		PersonDetailPageView.reloadPage(this.view,
				PersonDetailPageView.getActivity(this.view));
	}
}
