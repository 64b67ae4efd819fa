/* Stand-in for the Google maps SDK's map view, which cannot be had here; it draws no map. */
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    /**
     * Never null here, unlike the SDK's getMap, which can give null when the map is not ready.
     */
    public GoogleMap getMap() {
        return map;
    }
}
