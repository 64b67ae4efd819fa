/*
 * Touch handler for the viewer's page view that shows the viewer controls on any touch and gives
 * the view focus on press and release when it lacks it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3515053.ImageViewerActivity;

// 浏览器触碰，显示组件
public final class ViewerFocusTouchListener implements View.OnTouchListener {
    private ImageViewerActivity activity;

    public ViewerFocusTouchListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.viewer.showControls();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view handles it as usual.
        return false;
    }
}
