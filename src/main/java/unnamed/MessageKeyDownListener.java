/*
 * Holds the message history view and receives its key presses through KeyDownListener; only back
 * changes anything, by setting a result on that view's activity for the activity that started it.
 */
package unnamed;

import android.view.KeyEvent;

import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

public final class MessageKeyDownListener implements KeyDownListener {
	private WeShopMessageHistroyListView view;
	
	public MessageKeyDownListener(WeShopMessageHistroyListView view) {
		this.view=view;
	}

	/**
	 * When keyCode is KEYCODE_BACK the activity result becomes 60235; other values are ignored.
	 */
	public final void onKeyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			WeShopMessageHistroyListView.getActivity(view).setResult(
					60235);
	}
}
