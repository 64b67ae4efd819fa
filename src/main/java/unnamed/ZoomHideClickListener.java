/*
 * Closes the zoom panel that ImageZoomClickListener opened, using a 500 ms slide upward by one
 * screen height.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

final class ZoomHideClickListener implements View.OnClickListener {
    private ImageZoomClickListener zoomListener;

    ZoomHideClickListener(ImageZoomClickListener imageZoomClickListener) {
        this.zoomListener = imageZoomClickListener;
    }

    public final void onClick(View view) {
        // This slide mirrors the opening one: it runs from the panel's place to one screen height
        // above it.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f,
                (float) (zoomListener.adapter.activity.screenHeight * -1));
        translateAnimation.setDuration(500);
        WeShopMessageHistroyListView.getZoomPanel(zoomListener.adapter.owner).startAnimation(translateAnimation);
        // The panel is set to GONE in the same call that starts the slide.
        WeShopMessageHistroyListView.getZoomPanel(zoomListener.adapter.owner).setVisibility(View.GONE);
    }
}
