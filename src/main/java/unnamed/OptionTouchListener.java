/*
 * Touch listener for an option row: down paints the row_pressed colour, move keeps it, and up,
 * cancel or any other action sets the background to transparent. The constructor's arguments are
 * not kept.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3515053.R;

/**
 * Shows the pressed colour while a row of the options list is touched.
 */
final class OptionTouchListener implements View.OnTouchListener {
	OptionTouchListener(OptionListAdapter adapter, int position) {
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			view.setBackgroundColor(view.getResources().getColor(R.color.row_pressed));
		else if (event.getAction() != MotionEvent.ACTION_MOVE)
			view.setBackgroundColor(0);
		// The click still reaches the row's listener.
		return false;
	}
}
