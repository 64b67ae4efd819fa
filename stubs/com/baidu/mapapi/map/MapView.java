/*
 * Stand-in for the Baidu map SDK's map view, which cannot be had here. It draws no map: it keeps
 * its centre, zoom, layers and the views placed on it; tap(point) is a tap on the map there.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    GeoPoint center;
    int zoom;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);

    public MapView(Context context) {
        super(context);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    /**
     * Ignored here: no zoom controls are shown, unlike the SDK's view.
     */
    public void setBuiltInZoomControls(boolean on) {
    }

    public void refresh() {
        invalidate();
    }

    /**
     * Empty here; the SDK's view resumes and pauses its map drawing in these.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void destroy() {
        overlays.clear();
        removeAllViews();
    }

    public void onSaveInstanceState(Bundle state) {
        if (center != null) state.putIntArray("map_center", new int[] {center.getLatitudeE6(), center.getLongitudeE6(), zoom});
    }

    public void onRestoreInstanceState(Bundle state) {
        int[] kept = state == null ? null : state.getIntArray("map_center");
        if (kept == null) return;
        center = new GeoPoint(kept[0], kept[1]);
        zoom = kept[2];
    }

    /** A tap on the map at the point: each layer of markers is told, the topmost first. */
    public boolean tap(GeoPoint point) {
        for (int i = overlays.size() - 1; i >= 0; i--)
            if (overlays.get(i) instanceof ItemizedOverlay && ((ItemizedOverlay) overlays.get(i)).onTap(point, this)) return true;
        return false;
    }

    /** Where a view placed on the map stands. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public GeoPoint point;
        public int alignment;

        public LayoutParams(int width, int height, GeoPoint point, int alignment) {
            super(width, height);
            this.point = point;
            this.alignment = alignment;
        }
    }
}
