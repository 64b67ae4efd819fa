/* Stand-in for the Baidu map SDK's map controller, which cannot be had here: it moves the map at once. */
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private final MapView map;

    MapController(MapView map) {
        this.map = map;
    }

    public void setZoom(int zoom) {
        map.zoom = zoom;
    }

    public void setCenter(GeoPoint center) {
        map.center = center;
    }

    /**
     * Does nothing here; the SDK's controller turns click handling on the map on or off.
     */
    public void enableClick(boolean enabled) {
    }

    /** Moves to the point, then hands on the message, as the SDK does when its animation ends. */
    public void animateTo(GeoPoint point, Message done) {
        map.center = point;
        if (done != null) done.sendToTarget();
    }
}
