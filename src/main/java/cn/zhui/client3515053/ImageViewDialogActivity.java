/*
 * Shows the picture named by the "SourceID" extra in a square of 240 dp, converted to pixels,
 * above a button whose listener opens the viewer and reads the id back through getSourceId. The
 * same pixel size goes into the image URL and into the loader, so the picture the server sends and
 * the view it fills have the same size.
 */
package cn.zhui.client3515053;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.DensityUtil;
import unnamed.ApiClient;
import unnamed.ImageLoader;
import unnamed.OpenViewerClickListener;

/**
 * A picture in a dialog, with a button that opens it in the viewer.
 */
public class ImageViewDialogActivity extends Activity {
    private String sourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null if the extra is missing, and it is passed to the URL builder as it is.
        sourceId = getIntent().getStringExtra("SourceID");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int size = DensityUtil.dipToPx(this, 240);
        ImageView image = new ImageView(this);
        root.addView(image, new LinearLayout.LayoutParams(size, size));
        Button open = new Button(this);
        open.setText(R.string.open_viewer);
        open.setOnClickListener(new OpenViewerClickListener(this));
        root.addView(open);
        setContentView(root);
        new ImageLoader().loadImage(this, ApiClient.getImageUrl(this, sourceId, size, size), image, null, size, size, null, 0);
    }

    public static String getSourceId(ImageViewDialogActivity activity) { return activity.sourceId; }
}
