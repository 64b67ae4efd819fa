/* Stand-in for the Google maps SDK's position, which cannot be had here. */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * No clamping here; the SDK's LatLng clamps latitude to [-90, 90] and wraps longitude into
     * [-180, 180).
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
