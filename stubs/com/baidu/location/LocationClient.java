/*
 * Stand-in for the Baidu location SDK's client, which cannot be had here. There is no device to ask:
 * the fix is the setting "location.fix" ("latitude,longitude", a system property that the start
 * command or a test sets). Asked while started, it hands the fix to its listeners on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** Asks for a fix; none comes unless the client is started and the setting gives one. */
    public int requestLocation() {
        String fix = System.getProperty("location.fix", "");
        if (!started || !fix.contains(",")) return 1;
        // The radius is fixed at 30 here, where the SDK gives the accuracy of the fix it got.
        final BDLocation location = new BDLocation(Double.parseDouble(fix.split(",")[0].trim()), Double.parseDouble(fix.split(",")[1].trim()), 30);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) listener.onReceiveLocation(location);
            }
        });
        return 0;
    }
}
