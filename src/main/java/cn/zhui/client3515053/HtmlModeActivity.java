/*
 * Shows a web page full screen from an intent's ActionItem. onCreate resolves the address into
 * params, sets whether the toolbar shows and the starting touch state, and then calls
 * ActivityHolder.showPage. The control views reach the private fields only through the static bind
 * methods, so their getters return null until those are called. Drag state is read and written the
 * same way, through static accessors. When the action has an icon, a worker thread loads the
 * action's group, and the tip appears over the page on the main thread. A file chooser's answer
 * comes in through onActivityResult and goes to the stored upload callback.
 */
package cn.zhui.client3515053;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActivityHolder;
import unnamed.ApiClient;
import unnamed.HideTipTask;
import unnamed.IconLoadTask;

/**
 * HTML mode: a web page that fills the screen, with a header (back, forward, close) and a footer
 * whose handles can be dragged, and tapped; closing quits the app.
 */
public class HtmlModeActivity extends Activity {
    /** The page's address, and whether its toolbar shows (an action of display mode 0). */
    public static class Params {
        public String url;
        public boolean showToolbar;
    }

    /** Mode 0: the tip's icon opens the first of its items. */
    public static class Config {
        public int mode;
    }

    /** Whether a tap on the page brings the hidden header and footer back. */
    public static class TouchState {
        public boolean active;
    }

    /**
     * Static, so one latch with a count of one is shared by every instance through getLatch. Once
     * counted down, it stays open.
     */
    private static final CountDownLatch latch = new CountDownLatch(1);
    /**
     * Created on the main thread; showTip's worker posts its UI changes here.
     */
    public final Handler handler = new Handler();
    public final Params params = new Params();
    public final Config config = new Config();
    public final TouchState touchState = new TouchState();
    public WebView webView;
    public String lastUrl, currentUrl;
    /**
     * One instance per activity. getHideTipTask returns the same object, so removeCallbacks with
     * it cancels a pending hide.
     */
    private final HideTipTask hideTipTask = new HideTipTask(this);
    private LinearLayout container;
    private ImageView back, forward, refresh, home, menu, close;
    private int startY;
    private boolean dragging, moved, iconLoaded;
    /**
     * Holds a pending file-chooser answer. It is answered and cleared at most once, in
     * onActivityResult.
     */
    private ValueCallback uploadCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.activityStack.add(this);
        setContentView(R.layout.html_mode);
        ActionItem action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        params.url = ApiClient.getWebUrl(this, action);
        // Without an ActionItem extra, this and the lines around it throw.
        params.showToolbar = action.displayMode == 0;
        // touchState starts active exactly when the toolbar is shown.
        touchState.active = params.showToolbar;
        // params is filled before this call, so showPage sees the final address and toolbar
        // setting.
        new ActivityHolder(this).showPage();
        // An action without an icon gets no tip and no extra request.
        if (action.iconUrl.length() > 0) showTip(action);
    }

    /** The tip: the action's icon over the page, for the items of the action's group; it hides after a while. */
    private void showTip(final ActionItem action) {
        // The action's group is fetched off the main thread; every view change is posted back
        // through handler.
        new Thread() {
            public void run() {
                try {
                    final ActionGroup group = ApiClient.getAction(HtmlModeActivity.this, action.zid, action.actionId, action.sourceId,
                            action.actionParam, action, false);
                    // The tip appears only for a successful, non-empty group; otherwise its view
                    // is left as the layout has it.
                    if (group.status.success && !group.items.isEmpty()) handler.post(new Runnable() {
                        public void run() {
                            getTipView(HtmlModeActivity.this).setVisibility(View.VISIBLE);
                            // The group's items go to IconLoadTask together with the tip's view,
                            // and the task runs with the icon's address.
                            new IconLoadTask(HtmlModeActivity.this, HtmlModeActivity.this, (ImageView) getTipView(HtmlModeActivity.this),
                                    group.items).execute(new String[] {action.iconUrl});
                            // Once the tip is shown, hideTipTask runs on the handler 3000 ms
                            // later.
                            handler.postDelayed(hideTipTask, 3000);
                        }
                    });
                } catch (Exception e) {
                    // A failure is only logged; the page itself is not affected.
                    ApiClient.logError("HtmlMode", "tip", e);
                }
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points at whichever activity resumed last, as BaseActivity does too.
        MyApplication.currentContext = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with a pending callback is answered. A cancelled or empty pick still
        // calls it, with null.
        if (requestCode != 1 || uploadCallback == null) return;
        uploadCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
        // Cleared so that a later result cannot reach a callback that was already answered.
        uploadCallback = null;
    }

    @Override
    protected void onDestroy() {
        // Leaves the stack that onCreate joined.
        MyApplication.activityStack.remove(this);
        super.onDestroy();
    }

    /**
     * Static setters for the private view fields. Nothing in this class looks these views up
     * itself.
     */
    public static void bindContainer(HtmlModeActivity a, LinearLayout v) { a.container = v; }
    public static void bindBackButton(HtmlModeActivity a, ImageView v) { a.back = v; }
    public static void bindForwardButton(HtmlModeActivity a, ImageView v) { a.forward = v; }
    public static void bindRefreshButton(HtmlModeActivity a, ImageView v) { a.refresh = v; }
    public static void bindHomeButton(HtmlModeActivity a, ImageView v) { a.home = v; }
    public static void bindMenuButton(HtmlModeActivity a, ImageView v) { a.menu = v; }
    public static void bindCloseButton(HtmlModeActivity a, ImageView v) { a.close = v; }
    public static ImageView getBackButton(HtmlModeActivity a) { return a.back; }
    public static ImageView getForwardButton(HtmlModeActivity a) { return a.forward; }
    public static ImageView getRefreshButton(HtmlModeActivity a) { return a.refresh; }
    public static ImageView getHomeButton(HtmlModeActivity a) { return a.home; }
    public static ImageView getCloseButton(HtmlModeActivity a) { return a.close; }
    /**
     * These lookups go to the layout by id on every call rather than being cached.
     */
    public static View getMenuPanel(HtmlModeActivity a) { return a.findViewById(R.id.html_menu_panel); }
    public static View getProgressBar(HtmlModeActivity a) { return a.findViewById(R.id.html_progress); }
    public static View getOverlayView(HtmlModeActivity a) { return a.findViewById(R.id.html_overlay); }
    public static View getHeaderView(HtmlModeActivity a) { return a.findViewById(R.id.html_header); }
    public static View getFooterView(HtmlModeActivity a) { return a.findViewById(R.id.html_footer); }
    public static View getTipView(HtmlModeActivity a) { return a.findViewById(R.id.html_tip); }
    /**
     * The drag state lives only in these three private fields, which are changed through these
     * accessors.
     */
    public static int getStartY(HtmlModeActivity a) { return a.startY; }
    public static void setStartY(HtmlModeActivity a, int y) { a.startY = y; }
    public static boolean isDragging(HtmlModeActivity a) { return a.dragging; }
    public static void setDragging(HtmlModeActivity a, boolean dragging) { a.dragging = dragging; }
    public static boolean isMoved(HtmlModeActivity a) { return a.moved; }
    public static void setMoved(HtmlModeActivity a, boolean moved) { a.moved = moved; }
    /** How far down a handle may be dragged: the page's bottom. */
    public static int getMaxBottom(HtmlModeActivity a) { return a.container.getHeight(); }
    public static ValueCallback getUploadCallback(HtmlModeActivity a) { return a.uploadCallback; }
    public static void setUploadCallback(HtmlModeActivity a, ValueCallback callback) { a.uploadCallback = callback; }
    public static Runnable getHideTipTask(HtmlModeActivity a) { return a.hideTipTask; }
    /**
     * Sets the private iconLoaded flag; only this accessor writes it.
     */
    public static void setIconLoaded(HtmlModeActivity a, boolean loaded) { a.iconLoaded = loaded; }
    public static CountDownLatch getLatch() { return latch; }
}
