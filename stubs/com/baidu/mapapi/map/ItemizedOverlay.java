/*
 * Stand-in for the Baidu map SDK's layer of markers, which cannot be had here. It draws nothing; a
 * tap on the map hits the marker at that point, as the SDK's does.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay extends Overlay {
    private final List<OverlayItem> items = new ArrayList<OverlayItem>();

    public ItemizedOverlay(Drawable marker, MapView mapView) {
    }

    public void addItem(List items) {
        this.items.addAll(items);
    }

    /** A tap on the marker of that index. */
    protected boolean onTap(int index) {
        return false;
    }

    /** A tap on the map: on a marker, that marker's tap. */
    public boolean onTap(GeoPoint point, MapView mapView) {
        // Only a marker whose point equals the tapped point exactly is hit; the SDK's hit test
        // covers the marker's drawn area.
        for (int i = 0; i < items.size(); i++) if (items.get(i).getPoint().equals(point)) return onTap(i);
        return false;
    }
}
