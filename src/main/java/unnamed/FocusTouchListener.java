/*
 * Touch handler for the HTML page view: any touch while the activity's touch state is active and
 * the overlay is shown hides the overlay and brings back header and footer, and a press or release
 * gives the view focus if it lacks it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3515053.HtmlModeActivity;

// 焦点（获取）
final class FocusTouchListener implements View.OnTouchListener {
    private WebViewSetup parent;

    FocusTouchListener(WebViewSetup parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // 提示
        if (this.parent.owner.activity.touchState.active && HtmlModeActivity.getOverlayView(this.parent.owner.activity).getVisibility() == View.VISIBLE) {
            HtmlModeActivity.getOverlayView(this.parent.owner.activity).setVisibility(View.GONE);
            HtmlModeActivity.getHeaderView(this.parent.owner.activity).setVisibility(View.VISIBLE);
            HtmlModeActivity.getFooterView(this.parent.owner.activity).setVisibility(View.VISIBLE);
        }

        // Stays false on every path, so the event is never consumed and the view still handles it
        // itself.
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Only press and release request focus; move events leave focus as it is.
                if (!view.hasFocus())
                    view.requestFocus();
                break;
        }
        return handled;
    }
}
