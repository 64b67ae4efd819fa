/*
 * Builds a horizontally scrolling row of square image views, one for each string in the intent's
 * "piclist" array, each as wide as the screen. One ImageLoader serves every view.
 */
package cn.zhui.client3515053;

import android.app.Activity;
import android.os.Bundle;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.ApiClient;
import unnamed.ImageLoader;

/**
 * The pictures of the "piclist" extra side by side, each as wide as the screen, to scroll through.
 */
public class AlbumActivity extends Activity {
    public LinearLayout pictures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        pictures = new LinearLayout(this);
        scroll.addView(pictures);
        setContentView(scroll);
        // Also used as the height, so every slot is a square: on a screen 1080 px wide, each
        // picture gets 1080 × 1080.
        int size = getResources().getDisplayMetrics().widthPixels;
        ImageLoader loader = new ImageLoader();
        for (String picture : getIntent().getStringArrayExtra("piclist")) {
            ImageView image = new ImageView(this);
            pictures.addView(image, new LinearLayout.LayoutParams(size, size));
            // An empty name still gets a blank slot, so slot i always matches piclist[i]. Only
            // non-empty names are fetched, at the same size as their slot.
            if (picture.length() > 0) loader.loadImage(this, ApiClient.getImageUrl(this, picture, size, size), image, size, size, null, 0);
        }
    }
}
