/*
 * Lays out a row of 60 dp square pictures, one for each URL in the list, each fetched through the
 * activity's image loader at that pixel size.
 */
package cn.zhui.client3515053.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.zhui.client3515053.BaseActivity;
import unnamed.ApiClient;
import unnamed.DensityUtil;

/**
 * A row of small pictures, loaded from their URLs.
 */
public class LayoutImageView extends LinearLayout {
    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageResource(BaseActivity activity, List urls) {
        // Clears the previous row first, so a second call replaces the pictures rather than adding
        // to them; an empty list leaves the row empty.
        removeAllViews();
        int size = DensityUtil.dipToPx(activity, 60);
        for (Object url : urls) {
            ImageView image = new ImageView(activity);
            addView(image, new LayoutParams(size, size));
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, (String) url, size, size), image, size, size, null, 0);
        }
    }
}
