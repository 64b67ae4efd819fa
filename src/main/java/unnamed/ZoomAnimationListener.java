/*
 * Turns the zoom panel's arrow while the slide-in animation from ImageZoomClickListener runs. The
 * arrow is set to 180 degrees when the slide starts and to 360, the same facing as 0, when it
 * ends.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Animation;

import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

final class ZoomAnimationListener implements Animation.AnimationListener {
    private ImageZoomClickListener zoomListener;

    ZoomAnimationListener(ImageZoomClickListener imageZoomClickListener) {
        this.zoomListener = imageZoomClickListener;
    }

    public final void onAnimationStart(Animation animation) {
        // View.setRotation exists only from API level 11 (Honeycomb), so on older devices the
        // arrow does not turn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            WeShopMessageHistroyListView.getZoomArrow(zoomListener.adapter.owner).setRotation(180.0f);
        }
    }

    public final void onAnimationEnd(Animation animation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            WeShopMessageHistroyListView.getZoomArrow(zoomListener.adapter.owner).setRotation(360.0f);
        }
    }

	public final void onAnimationRepeat(Animation animation) {}
}
