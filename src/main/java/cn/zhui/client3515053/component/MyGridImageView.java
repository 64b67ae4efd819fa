/*
 * An image view that, when square, measures with its width spec for both sides, so its height
 * follows its width; otherwise it measures as usual.
 */
package cn.zhui.client3515053.component;

import android.widget.ImageView;

import cn.zhui.client3515053.BaseActivity;

/** A grid cell's picture; a square one is as high as it is wide. */
public class MyGridImageView extends ImageView {
    private final boolean square;

    public MyGridImageView(BaseActivity activity, boolean square) {
        super(activity);
        this.square = square;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, square ? widthMeasureSpec : heightMeasureSpec);
    }
}
