/*
 * Lets the user drag a tool view and its menu vertically, while a tap with no drag acts as a back
 * button. ACTION_DOWN records the start Y and clears the change flag. Each larger ACTION_MOVE
 * moves both views and resets the reference Y. ACTION_UP goes back, or finishes the activity on a
 * single history entry, only if nothing moved.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3515053.view.ContentShowView;

public final class ContentShowTouchListener implements View.OnTouchListener {
	private ContentShowView view;

	public ContentShowTouchListener(ContentShowView contentshowview) {
		this.view = contentshowview;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.webviewtool_y = (int) event.getRawY();
			view.canscroll = true;
			view.change = false;
			break;
		case MotionEvent.ACTION_UP:
			if (!view.change) {
				if (view.historyback.size() > 1) {
					view.back();
				} else {
					view.context.finish();
				}
			}
			view.canscroll = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int offset = (int) event.getRawY() - view.webviewtool_y;
			int left = v.getLeft();
			int menuLeft = view.menu.getLeft();
			int top = v.getTop() + offset;
			int right = v.getRight();
			int menuRight = view.menu.getRight();
			int bottom = offset + v.getBottom();
			if (view.canscroll) {
				// top - getTop() equals the drag delta, so movements of 5px or less are ignored.
				if ((Math.abs(top - v.getTop()) <=5) && (Math.abs(bottom - v.getBottom()) <= 5))
					break;
				// Clamping keeps the view on screen: a 100px-tall view dragged to top -20 is
				// placed at 0..100, and with screenHeight 800 one pushed past the bottom sits at
				// 700..800.
				if (top < 0) {
					top = 0;
					bottom = 0 + v.getHeight();
				}
				if (bottom > view.screenHeight) {
					bottom = view.screenHeight;
					top = view.screenHeight - v.getHeight();
				}
				v.layout(left, top, right, bottom);
				view.menu.layout(menuLeft, top, menuRight, bottom);
				view.webviewtool_y = (int) event.getRawY();
				view.change = true;
			}
			break;
		default:
			break;
		}
		return false;
	}
}
