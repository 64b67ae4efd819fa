package unnamed;

import cn.zhui.client3515053.view.WeShopFinishView;

public final class FinishActivityResultListener implements KeyDownListener {
	private WeShopFinishView view;
	
	public FinishActivityResultListener(WeShopFinishView view) {
		this.view=view;
	}

	/**
	 * When resultCode is 4 the activity result becomes 1; other values are ignored.
	 */
	public final void onKeyDown(int resultCode) {
		if (resultCode == 4)
			WeShopFinishView.getActivity(view).setResult(1);
	}
}
