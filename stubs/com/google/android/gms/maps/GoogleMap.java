/*
 * Stand-in for the Google maps SDK's map, which cannot be had here. It draws no map: it keeps where
 * its camera looks and whether the user's position is shown.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {
    private final UiSettings settings = new UiSettings();
    private boolean myLocation;
    private LatLng target = new LatLng(0, 0);

    public UiSettings getUiSettings() {
        return settings;
    }

    /**
     * No permission check here; the SDK throws a SecurityException without location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocation = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocation;
    }

    /**
     * Moves at once here; the SDK animates the camera.
     */
    public void animateCamera(CameraUpdate update) {
        target = update.target;
    }

    /** Where the camera looks. */
    public LatLng getCameraTarget() {
        return target;
    }
}
