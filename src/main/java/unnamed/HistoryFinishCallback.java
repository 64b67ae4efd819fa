package unnamed;

import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

public final class HistoryFinishCallback implements FinishCallback {
	private WeShopMessageHistroyListView activity;

	public HistoryFinishCallback(WeShopMessageHistroyListView activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		// 60235 is the result code that LastListResultListener watches for to reload from page 1.
		WeShopMessageHistroyListView.getActivity(activity).setResult(60235);
	}
}
