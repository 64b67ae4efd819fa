/*
 * Places a list's items as markers on a Baidu map, with the locate button over the map.
 * Construction registers the location listener, installs resume, save-state and destroy callbacks
 * on the activity, and only then starts load. load fetches page 1 on a background thread and posts
 * to the main looper. There a failure shows an error; a success stores the result, runs
 * MapSetupTask, then restores the saved map state. mapView and popupView are static, so each new
 * view replaces them and the static getters return the latest.
 */
package cn.zhui.client3515053.view;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

import java.util.ArrayList;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ItemOpener;
import unnamed.ListResult;
import unnamed.LocationToggleListener;
import unnamed.MapDestroyCallback;
import unnamed.MapItemOverlay;
import unnamed.MapLocationListener;
import unnamed.MapPauser;
import unnamed.MapRestorer;
import unnamed.MapResumeCallback;
import unnamed.MapSaveStateCallback;
import unnamed.MapSetupTask;

/**
 * A list on the map (type 200036; the action's sourceId names the list): each item with a place is
 * a marker, the first tap on it shows its title and the second opens it. The button locates the user.
 * The map is one for the app, as the map SDK keeps it.
 */
public class CListMapView extends FrameLayout {
    /**
     * Static: each construction overwrites it, which is why getMapView needs no view.
     */
    private static MapView mapView;
    private static View popupView;
    private final BaseActivity hostActivity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationClient locationClient;
    /**
     * A single instance that is kept for the view's whole life.
     */
    private final LocationData locationData = new LocationData();
    private final MyLocationOverlay locationOverlay;
    private final ArrayList overlayItems = new ArrayList();
    private final View locateButton;
    private ListResult listResult;
    private MapItemOverlay overlay;
    /**
     * -1 means no marker is selected.
     */
    private int selectedIndex = -1;
    private boolean locating;

    public CListMapView(BaseActivity activity) {
        super(activity);
        hostActivity = activity;
        mapView = new MapView(activity);
        locateButton = addLocateButton(this, mapView, new LocationToggleListener(this));
        // The overlay is built here but goes on the map only when configureLocation runs.
        locationOverlay = new MyLocationOverlay(mapView);
        locationClient = new LocationClient(activity);
        // The listener is registered here; nothing in this class starts the client.
        locationClient.registerLocationListener(new MapLocationListener(this));
        // These calls replace the activity's callbacks, so the most recently built map view
        // receives them.
        activity.actionCallback = new MapResumeCallback(this);
        activity.saveStateCallback = new MapSaveStateCallback(this);
        activity.destroyCallback = new MapDestroyCallback(this);
        // The load starts last, after the callbacks are in place.
        load(activity.currentAction);
    }

    /** Loads the list; once shown, the map goes back to where it was before the page was made anew. */
    private void load(final ActionItem action) {
        new Thread() {
            public void run() {
                // Stays null when fetchList throws; the exception is only logged.
                ListResult loaded = null;
                try {
                    loaded = ApiClient.fetchList(hostActivity, action.sourceId, "", 1, 0, action.actionParam);
                } catch (Exception e) {
                    ApiClient.logError("CListMapView", "list", e);
                }
                // A final copy, so the posted runnable can read it.
                final ListResult result = loaded;
                handler.post(new Runnable() {
                    public void run() {
                        if (result == null || !result.status.success) {
                            // A null result, meaning an exception, shows the load_failed text;
                            // otherwise the server's status message is shown.
                            ItemOpener.showError(hostActivity, result == null ? hostActivity.getString(R.string.load_failed) : result.status.message, null);
                            return;
                        }
                        listResult = result;
                        // run is called directly, so setup happens on the UI thread, not on a new
                        // thread.
                        new MapSetupTask(CListMapView.this).run();
                        // The saved state is restored only after the markers are set up.
                        new MapRestorer(CListMapView.this).restoreState(hostActivity.savedState);
                    }
                });
            }
        }.start();
    }

    /** Puts the map on the page, and over it the button that locates the user, off until tapped. */
    public static View addLocateButton(FrameLayout page, View map, OnClickListener listener) {
        // FrameLayout draws its children in order, so the button added next is drawn over the map.
        page.addView(map);
        View button = BaseActivity.button(page.getContext(), R.string.locate_me, listener);
        button.setBackgroundResource(R.drawable.mapnown);
        // The button is pinned to the bottom-right corner at its own size.
        page.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        return button;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Both INVISIBLE and GONE pause the map; becoming visible again does not resume it here.
        if (visibility != VISIBLE) new MapPauser(this).pause();
    }

    public static Handler getHandler(CListMapView view) { return view.handler; }
    public static BaseActivity getHostActivity(CListMapView view) { return view.hostActivity; }
    public static MapView getMapView() { return mapView; }
    public static View getPopupView() { return popupView; }
    public static void setPopupView(View view) { popupView = view; }
    public static ListResult getListResult(CListMapView view) { return view.listResult; }
    public static View getLocateButton(CListMapView view) { return view.locateButton; }
    public static LocationClient getLocationClient(CListMapView view) { return view.locationClient; }
    public static LocationData getLocationData(CListMapView view) { return view.locationData; }
    public static MyLocationOverlay getLocationOverlay(CListMapView view) { return view.locationOverlay; }
    public static MapController getMapController(CListMapView view) { return mapView.getController(); }
    public static MapItemOverlay getOverlay(CListMapView view) { return view.overlay; }
    public static void setOverlay(CListMapView view, MapItemOverlay overlay) { view.overlay = overlay; }
    public static ArrayList getOverlayItems(CListMapView view) { return view.overlayItems; }
    public static int getSelectedIndex(CListMapView view) { return view.selectedIndex; }
    public static void setSelectedIndex(CListMapView view, int index) { view.selectedIndex = index; }
    public static boolean isLocating(CListMapView view) { return view.locating; }
    public static void setLocating(CListMapView view, boolean locating) { view.locating = locating; }

    /** Puts the layer of the user's position on the map. */
    public static void configureLocation(CListMapView view) {
        // The contains check means repeated calls add the layer only once.
        if (!mapView.getOverlays().contains(view.locationOverlay)) mapView.getOverlays().add(view.locationOverlay);
    }
}
