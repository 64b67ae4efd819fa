/*
 * Drives a repeating check on a main-thread Handler. onStartCommand starts the check runnable.
 * Each run either stops the service, when the "bgnotification" setting is off, or calls checkNow
 * and then schedules itself again. checkNow skips hours outside the window, fetches on a new
 * thread and posts a successful answer back to the handler. show then raises the notifications and
 * advances the stored "lastnotice" id, so the next request asks only for later notices.
 */
package cn.zhui.client3515053;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import java.util.Calendar;

import unnamed.ActionGroup;
import unnamed.ApiClient;
import unnamed.HttpClient;
import unnamed.ImageItem;
import unnamed.ServerConfig;

/**
 * Background notification by polling: while it is on, at the chosen interval, between the chosen start and end
 * hours, asks the server for the notices after the last one seen and shows each as a
 * notification, vibrating when that is set.
 */
public class CheckNewService extends Service {
    /**
     * Created with the service on the main thread, so check, show and every preference write run
     * on the UI thread.
     */
    private final Handler handler = new Handler();
    private SharedPreferences prefs;
    private final Runnable check = new Runnable() {
        public void run() {
            // Re-read on every run, so turning the setting off stops the service at the next tick
            // without any other call.
            if (!prefs.getBoolean("bgnotification", false)) {
                stopSelf();
                return;
            }
            checkNow();
            // Rescheduled whether or not the fetch succeeds. The interval is in minutes: "15"
            // gives 15 × 60000 = 900000 ms, and the long literal keeps the product in long.
            handler.postDelayed(this, Integer.parseInt(prefs.getString("interval", "")) * 60000L);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills in the defaults from R.xml.settings without overwriting values already stored
        // (readAgain is false), before prefs is first read.
        PreferenceManager.setDefaultValues(this, R.xml.settings, false);
        prefs = getSharedPreferences("cn.zhui.client3515053_preferences", MODE_PRIVATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removes any pending run before posting, so a repeated start leaves one loop, not two.
        handler.removeCallbacks(check);
        handler.post(check);
        // START_STICKY asks the system to restart the service after it has been killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Whether hour is from start up to before end; a start after the end spans midnight. */
    private static boolean inHours(int hour, int start, int end) {
        // With start 22 and end 6, hour 23 and hour 3 pass, while 6 and 12 fail. When start equals
        // end, no hour passes.
        return start <= end ? hour >= start && hour < end : hour >= start || hour < end;
    }

    private void checkNow() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (!inHours(hour, Integer.parseInt(prefs.getString("starttime", "")), Integer.parseInt(prefs.getString("endtime", "")))) return;
        final String url = ServerConfig.getBaseUrl(this, "") + "/utility/CheckNew." + ServerConfig.extension + "?LastID="
                + prefs.getInt("lastnotice", 0) + ServerConfig.getCommonParams(this);
        new Thread() {
            public void run() {
                try {
                    // The request runs off the main thread. Only a successful result is handed
                    // back through the handler; failures are just logged, and the next tick tries
                    // again.
                    final ActionGroup news = new ActionGroup(HttpClient.request(CheckNewService.this, url, 0, false, false));
                    if (news.status.success) handler.post(new Runnable() {
                        public void run() {
                            show(news);
                        }
                    });
                } catch (Exception e) {
                    ApiClient.logError("CheckNewService", url, e);
                }
            }
        }.start();
    }

    private void show(ActionGroup news) {
        // An empty answer raises nothing and leaves "lastnotice" unchanged.
        if (news.items.isEmpty()) return;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("news", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        // Every notification shares this one intent, which opens main.
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, main.class), PendingIntent.FLAG_IMMUTABLE);
        int last = prefs.getInt("lastnotice", 0);
        for (ImageItem item : news.items) {
            // last keeps the largest id seen, including the stored one, so "lastnotice" never goes
            // down. The notice id is also the notification id, so a repeated id replaces its
            // earlier notification.
            last = Math.max(last, Integer.parseInt(item.sourceId));
            manager.notify(Integer.parseInt(item.sourceId), new Notification.Builder(this, "news").setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(item.title).setContentText(item.value).setContentIntent(open).setAutoCancel(true).build());
        }
        // Saved before vibrating, so the next check already starts after these notices.
        prefs.edit().putInt("lastnotice", last).commit();
        if (prefs.getBoolean("vibrate", false)) ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
    }
}
