/*
 * Puts a Google MapView on the page with the shared locate button over it, wired to
 * MapViewClickListener, and connects a LocationClient as the view is built. The map, button,
 * client and the myLocationShown flag reach the listener through the static accessors.
 * isLocationEnabled tells whether the device can locate at all.
 */
package cn.zhui.client3515053.view;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import cn.zhui.client3515053.BaseActivity;
import unnamed.MapViewClickListener;

/**
 * The map drawn by the Google map (type 200037): its button shows the user's position and moves the
 * map there, or opens the location settings when the device's location is off.
 */
public class CListGMapView extends FrameLayout {
    /**
     * Tied to the main looper whichever thread builds the view.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    private final MapView mapView;
    private final View locationButton;
    private final LocationClient locationClient;
    private boolean myLocationShown;

    public CListGMapView(BaseActivity activity) {
        super(activity);
        mapView = new MapView(activity);
        // The map is added first and the button after it, so the button sits on top.
        locationButton = CListMapView.addLocateButton(this, mapView, new MapViewClickListener(this));
        locationClient = new LocationClient(activity);
        locationClient.connect();
    }

    /**
     * Starts the intent through the view's own context.
     */
    public void startActivity(Intent intent) {
        getContext().startActivity(intent);
    }

    public static GoogleMap getMap(CListGMapView view) { return view.mapView.getMap(); }
    public static View getLocationButton(CListGMapView view) { return view.locationButton; }
    public static LocationClient getLocationClient(CListGMapView view) { return view.locationClient; }
    public static boolean isMyLocationShown(CListGMapView view) { return view.myLocationShown; }
    public static void setMyLocationShown(CListGMapView view, boolean shown) { view.myLocationShown = shown; }

    public static boolean isLocationEnabled(CListGMapView view) {
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        // True if either the GPS or the network provider is on, and false only when both are off.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
