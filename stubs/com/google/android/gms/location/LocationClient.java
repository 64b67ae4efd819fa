/*
 * Stand-in for the Google Play services location client, which cannot be had here. There is no
 * device to ask: the last fix is the setting "location.fix" ("latitude,longitude", a system
 * property that the start command or a test sets), or none.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

public class LocationClient {
    private boolean connected;

    public LocationClient(Context context) {
    }

    /**
     * Connects at once here; the Play services client connects asynchronously and reports through
     * its connection callbacks.
     */
    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public Location getLastLocation() {
        String fix = System.getProperty("location.fix", "");
        if (!connected || !fix.contains(",")) return null;
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(fix.split(",")[0].trim()));
        location.setLongitude(Double.parseDouble(fix.split(",")[1].trim()));
        return location;
    }
}
