/*
 * Stand-in for the Baidu map SDK's engine, which cannot be had here. Its key check is a licence
 * check: the stand-in refuses every key, and tells the listener so.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    /** What the key check answers when it refuses a key. */
    public static final int PERMISSION_REFUSED = 300;

    public BMapManager(Context context) {
    }

    /** Starts the engine; the key is refused, always. */
    public boolean init(String key, MKGeneralListener listener) {
        listener.onGetPermissionState(PERMISSION_REFUSED);
        return true;
    }
}
