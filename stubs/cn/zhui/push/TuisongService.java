/*
 * Stand-in for the outside push SDK's service, which cannot be had here: a plain service that
 * starts and stops and receives nothing.
 */
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TuisongService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
