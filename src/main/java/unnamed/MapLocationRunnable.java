/*
 * Toggles the my-location layer of a CListGMapView's map. When the layer is shown, it turns off
 * the layer and compass and sets the button to its off image. Otherwise it turns both on, swaps
 * the image, and then opens the system location settings if location is off, or moves the camera
 * to the last known fix. MapViewClickListener posts it to the view's handler, and the shown flag
 * is read and written through the view's static accessors.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

//定义MapLocationRunnable
final class MapLocationRunnable implements Runnable {
    /**
     * Reaches the map view through the listener's view field.
     */
    private MapViewClickListener listener;
    
        MapLocationRunnable(MapViewClickListener listener) {
			this.listener = listener;
		}

		@Override
        public final void run() {
            // Each run flips the shown flag, so successive taps alternate between these two
            // branches.
            if (CListGMapView.isMyLocationShown(this.listener.view)) {
            	CListGMapView.getMap(this.listener.view).setMyLocationEnabled(false);
            	CListGMapView.getLocationButton(this.listener.view).setBackgroundResource(R.drawable.mapnown);
            	CListGMapView.getMap(this.listener.view).getUiSettings().setCompassEnabled(false);
            	CListGMapView.setMyLocationShown(this.listener.view,false);
            }
            else {
            	// The layer and flag are switched on before the settings check, so they stay on
            	// even when the user is sent to the settings screen.
            	CListGMapView.getMap(this.listener.view).setMyLocationEnabled(true);
            	CListGMapView.getLocationButton(this.listener.view).setBackgroundResource(R.drawable.mapnow);
            	CListGMapView.getMap(this.listener.view).getUiSettings().setCompassEnabled(true);
            	CListGMapView.setMyLocationShown(this.listener.view,true);
            	// Location services off: send the user to the system settings
            	if (!CListGMapView.isLocationEnabled(this.listener.view)) {
            		Intent intent = new Intent(
            				Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            		this.listener.view.startActivity(intent);
            	} else {
            		// The camera moves only if the location client exists, is connected and has a
            		// fix. It then centres on the last known fix at zoom 14.
            		if (CListGMapView.getLocationClient(this.listener.view) != null && CListGMapView.getLocationClient(this.listener.view).isConnected()
            				&& CListGMapView.getLocationClient(this.listener.view).getLastLocation() != null) {
            			CListGMapView.getMap(this.listener.view).animateCamera(
            					CameraUpdateFactory.newLatLngZoom(new LatLng(CListGMapView.getLocationClient(this.listener.view).getLastLocation().getLatitude(),
            							CListGMapView.getLocationClient(this.listener.view).getLastLocation().getLongitude()),14));
            		}
            	}
            }
        }
    }
