/* Stand-in for the Google maps SDK's camera moves, which cannot be had here. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    /**
     * The zoom is dropped here; the SDK's update also sets the camera to that zoom.
     */
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target);
    }
}
