package unnamed;

import cn.zhui.client3515053.view.WeShopFinishView;

/**
 * When onFinish is called, it sets result code 1 on the activity of the given view.
 */
public final class FinishActionListener implements FinishCallback {
	private WeShopFinishView view;
	
	public FinishActionListener(WeShopFinishView view) {
		this.view=view;
	}

	public final void onFinish() {
		WeShopFinishView.getActivity(this.view).setResult(1);
	}
}
