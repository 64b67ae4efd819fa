/*
 * Watches touches on the content view to bring back its menu and back controls, and decides
 * whether the side menu bar may take a horizontal swipe. The finger's x is stored on the view on
 * down and compared on move. It always returns false, so the touched view still handles the event
 * itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3515053.view.ContentShowView;

public final class ContentTouchListener implements View.OnTouchListener {
	private ContentShowView view;
	private ActionItem action;

	public ContentTouchListener(final ContentShowView view,
			final ActionItem action) {
		this.view = view;
		this.action = action;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Unless the action's display mode is 1, any touch hides the toolbar and shows the menu
		// and back button.
		if (action.displayMode != 1) {
			this.view.toolbar.setVisibility(View.GONE);
			this.view.menu.setVisibility(View.VISIBLE);
			this.view.goback.setVisibility(View.VISIBLE);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.x1 = event.getX();
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			view.x2 = event.getX();
			// A rightward move while the view is scrolled fully left lets the menu bar take the
			// swipe; for example, down at 100 and now at 140 gives -40. Any other move blocks it.
			if (v.getScrollX() == 0 && (view.x1 - view.x2) < 0) {
				view.context.menuBar.setTouchable(true);
			} else {
				view.context.menuBar.setTouchable(false);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		}
		return false;
	}
}
