package unnamed;

import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

public final class MessageActivityResultListener implements KeyDownListener {
	private WeShopMessageHistroyListView view;
	
	public MessageActivityResultListener(WeShopMessageHistroyListView view) {
		this.view=view;
	}

	/**
	 * When resultCode is 4 the activity result becomes 60235; other values are ignored.
	 */
	public final void onKeyDown(int resultCode) {
		if (resultCode == 4)
			WeShopMessageHistroyListView.getActivity(view).setResult(
					60235);
	}
}
