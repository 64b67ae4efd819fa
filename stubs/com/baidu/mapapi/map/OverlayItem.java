/* Stand-in for the Baidu map SDK's marked point, which cannot be had here. */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {
    private final GeoPoint point;

    /**
     * Title and snippet are dropped here; the SDK's item keeps them for getTitle and getSnippet.
     */
    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
    }

    public GeoPoint getPoint() {
        return point;
    }
}
