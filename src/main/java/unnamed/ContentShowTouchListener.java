package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3515053.view.ContentShowView;

/**
 * Lets the toolbar v and the menu be dragged vertically together. A tap without a drag acts as
 * back.
 */
public final class ContentShowTouchListener implements View.OnTouchListener {
	private ContentShowView view;

	public ContentShowTouchListener(ContentShowView contentshowview) {
		this.view = contentshowview;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen Y is used because v moves while dragging, so view-relative Y would drift.
			view.webviewtool_y = (int) event.getRawY();
			view.canscroll = true;
			view.change = false;
			break;
		case MotionEvent.ACTION_UP:
			// change is set only by a real drag, so a plain tap goes back or closes.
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
			int i = (int) event.getRawY() - view.webviewtool_y;
			int j = v.getLeft();
			int k = view.menu.getLeft();
			int l = v.getTop() + i;
			int i1 = v.getRight();
			int i2 = view.menu.getRight();
			int i3 = i + v.getBottom();
			if (view.canscroll) {
				// l - getTop() equals the drag delta, so movements of 5px or less are ignored.
				if ((Math.abs(l - v.getTop()) <=5) && (Math.abs(i3 - v.getBottom()) <= 5))
					break;
				// Clamped to the screen. For example, top 10 dragged by -20 gives -10, which
				// becomes 0, with the bottom at the view height.
				if (l < 0) {
					l = 0;
					i3 = 0 + v.getHeight();
				}
				if (i3 > view.screenHeight) {
					i3 = view.screenHeight;
					l = view.screenHeight - v.getHeight();
				}
				v.layout(j, l, i1, i3);
				view.menu.layout(k, l, i2, i3);
				// The new position becomes the baseline, so each move applies only the delta since
				// the last one.
				view.webviewtool_y = (int) event.getRawY();
				view.change = true;
			}
			break;
		default:
			break;
		}
		// Returning false lets v still handle its own touch events.
		return false;
	}
}
