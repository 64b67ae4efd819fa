/*
 * Fetches user info in the background with the info state's request parameters. On success it
 * posts a PersonalCenterInfoUpdater to the content view, so the screen changes run on the main
 * thread. An unsuccessful status changes nothing, and exceptions are only printed.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopPersonalCenterView;

public final class PersonalCenterInfoLoader implements Runnable {
	final WeShopPersonalCenterView view;

	public PersonalCenterInfoLoader(WeShopPersonalCenterView view) {
		super();
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			ApiResult result = ApiClient.fetchUserInfo(
					WeShopPersonalCenterView.getActivity(this.view),
					WeShopPersonalCenterView.getInfoState(this.view).request.requestParams);
			if (result.status.success) {
				WeShopPersonalCenterView.getContentView(this.view)
						.post(new PersonalCenterInfoUpdater(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
