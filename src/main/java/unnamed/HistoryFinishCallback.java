/*
 * When the history screen finishes, sets result code 60235 on its activity. LastListResultListener
 * reloads the conversation list when it gets that same code.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

public final class HistoryFinishCallback implements FinishCallback {
	private WeShopMessageHistroyListView view;

	public HistoryFinishCallback(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	@Override
	public final void onFinish() {
		WeShopMessageHistroyListView.getActivity(view).setResult(60235);
	}
}
