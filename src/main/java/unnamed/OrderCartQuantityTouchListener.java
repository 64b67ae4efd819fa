/*
 * Stores this row's position in the adapter's selectedPosition on every touch event, and returns
 * false so the field still takes focus and handles the touch as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Remembers the row whose count is touched, so that it keeps the focus when the rows are drawn again. */
final class OrderCartQuantityTouchListener implements View.OnTouchListener {
	private final OrderCartAdapter adapter;
	private final int position;

	OrderCartQuantityTouchListener(OrderCartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		adapter.selectedPosition = position;
		return false;
	}
}
