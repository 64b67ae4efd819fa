/*
 * Center-crops its image and clips the view to an oval as wide and tall as the view, so a square
 * view shows a circle.
 */
package cn.zhui.client3515053.component;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * A picture cut to a circle, as avatars are shown.
 */
public class RoundImageView extends ImageView {
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without clipping, the outline would only shape shadows, and the image would still be
        // drawn as a rectangle.
        setClipToOutline(true);
    }
}
