/*
 * Key listener for the finish view. It reaches the activity through the view's static getter
 * instead of holding the activity itself.
 */
package unnamed;

import android.view.KeyEvent;

import cn.zhui.client3515053.view.WeShopFinishView;

public final class FinishKeyDownListener implements KeyDownListener {
	private WeShopFinishView view;
	
	public FinishKeyDownListener(WeShopFinishView view) {
		this.view=view;
	}

	/**
	 * On the back key the activity result becomes 1; other keys are ignored.
	 */
	public final void onKeyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			WeShopFinishView.getActivity(view).setResult(1);
	}
}
