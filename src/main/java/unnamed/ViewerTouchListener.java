/*
 * Touch handler that shows the image viewer's controls on every touch event and returns false, so
 * the touched view still handles the event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3515053.ImageViewerActivity;

// 浏览器触碰，显示组件
public final class ViewerTouchListener implements View.OnTouchListener {
    private ImageViewerActivity activity;

    public ViewerTouchListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.viewer.showControls();
        return false;
    }
}
