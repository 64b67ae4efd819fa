/*
 * Loads the picture named by "SourceID" into a full-screen web view and lays a panel of controls
 * over its bottom edge. The panel holds an action list with items of types 100 and 105, and a row
 * with refresh and close buttons. showControls makes the panel visible and restarts one shared
 * hide timer on the handler, so each call keeps it up for another five seconds. The touch
 * listeners and clients are given the activity and call back into it or the viewer. onDestroy
 * drops a pending hide so it never runs after the activity is gone.
 */
package cn.zhui.client3515053;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CloseClickListener;
import unnamed.RefreshClickListener;
import unnamed.ViewerActionAdapter;
import unnamed.ViewerChromeClient;
import unnamed.ViewerFocusTouchListener;
import unnamed.ViewerTouchListener;
import unnamed.ViewerWebClient;

/**
 * A picture in a web view, with controls that show on a touch and hide again: the action list
 * (home, get coupon), refresh and close.
 */
public class ImageViewerActivity extends Activity {
    public Viewer viewer;
    private LinearLayout controls;
    private String sourceId;
    private final Handler handler = new Handler();
    /**
     * A single Runnable instance is reused so that removeCallbacks can find and cancel the earlier
     * post.
     */
    private final Runnable hideControls = new Runnable() {
        public void run() {
            controls.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView or the framework throws; it gives the window a
        // progress bar that page loads can drive.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        sourceId = getIntent().getStringExtra("SourceID");
        FrameLayout root = new FrameLayout(this);
        viewer = new Viewer();
        viewer.setWebViewClient(new ViewerWebClient(this));
        viewer.setWebChromeClient(new ViewerChromeClient(this));
        viewer.setOnTouchListener(new ViewerFocusTouchListener(this));
        root.addView(viewer);
        controls = new LinearLayout(this);
        controls.setOrientation(LinearLayout.VERTICAL);
        // The alpha byte 0xCC is about 80% opaque, so the dark grey panel lets the picture show
        // through.
        controls.setBackgroundColor(0xCC202020);
        ArrayList<ActionItem> items = new ArrayList<ActionItem>();
        for (int type : new int[] {100, 105}) {
            ActionItem item = new ActionItem();
            item.type = type;
            items.add(item);
        }
        ListView actions = new ListView(this);
        actions.setAdapter(new ViewerActionAdapter(this, this, items));
        actions.setOnTouchListener(new ViewerTouchListener(this));
        controls.addView(actions);
        LinearLayout buttons = new LinearLayout(this);
        // Zero width, wrap_content height and weight 1 make the two buttons split the row equally.
        buttons.addView(BaseActivity.button(this, R.string.menu_refresh, new RefreshClickListener(this)), new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(BaseActivity.button(this, R.string.close, new CloseClickListener(this)), new LinearLayout.LayoutParams(0, -2, 1));
        controls.addView(buttons);
        // The FrameLayout stacks children in the order they are added, so the panel lies over the
        // web view, full width and pinned to the bottom.
        root.addView(controls, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        setContentView(root);
        // The screen width is used for both sides; a 1080-pixel-wide screen asks for a 1080 by
        // 1080 picture.
        int size = getResources().getDisplayMetrics().widthPixels;
        viewer.loadUrl(ApiClient.getImageUrl(this, sourceId, size, size));
        // The controls show as the page opens and hide after five seconds if nothing touches the
        // viewer.
        viewer.showControls();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(hideControls);
        super.onDestroy();
    }

    public static String getSourceId(ImageViewerActivity activity) { return activity.sourceId; }

    /** The web view of the picture; a touch shows the controls for a few seconds. */
    public final class Viewer extends WebView {
        Viewer() {
            super(ImageViewerActivity.this);
        }

        public void refresh() {
            reload();
        }

        public void showControls() {
            controls.setVisibility(View.VISIBLE);
            // Cancelling first matters: without it each touch would queue another hide, and an
            // older one would close the panel early.
            handler.removeCallbacks(hideControls);
            handler.postDelayed(hideControls, 5000);
        }
    }
}
