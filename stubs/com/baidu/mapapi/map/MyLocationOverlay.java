/* Stand-in for the Baidu map SDK's layer of the user's position, which cannot be had here; it draws nothing. */
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
    public MyLocationOverlay(MapView mapView) {
    }

    /**
     * Ignored here; the SDK's layer moves the drawn position to this data.
     */
    public void setData(LocationData data) {
    }

    public void enableCompass() {
    }

    public void disableCompass() {
    }
}
