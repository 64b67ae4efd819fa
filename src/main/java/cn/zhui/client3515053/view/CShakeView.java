/*
 * Turns a strong shake of the phone into a server request for one item. ShakeSensor watches the
 * accelerometer and calls sendShake, which stops the sensor, asks ApiClient on a worker thread and
 * posts the answer to the activity's handler. show then either opens the error dialog or fills the
 * row from the first action and runs ShakeStarter again. The activity's destroy callback stops the
 * sensor, and the last good answer is kept for the static getters.
 */
package cn.zhui.client3515053.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DestroyCallback;
import unnamed.ShakeErrorDialog;
import unnamed.ShakeHolder;
import unnamed.ShakeResult;
import unnamed.ShakeStarter;

/**
 * The shake page: a shake of the phone asks the server for an item, shown as a row that opens its
 * action; a failed answer shows the error dialog.
 */
public class CShakeView extends LinearLayout {
    private final BaseActivity activity;
    private final ShakeSensor sensor = new ShakeSensor();
    private final ShakeHolder holder;
    private ShakeResult shakeResult;

    public CShakeView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.shake_view, this);
        holder = new ShakeHolder(this, findViewById(R.id.shake_result));
        // This replaces any destroy callback the activity held, so the listener is unregistered
        // when the activity goes.
        activity.destroyCallback = new DestroyCallback() {
            public void onDestroy() {
                sensor.stop();
            }
        };
        new ShakeStarter(this).start();
    }

    /** Asks the server for an item, in the background, and shows the answer; the sensor waits for it. */
    private void sendShake() {
        // One shake gives many readings over the threshold; stopping first keeps them from sending
        // more requests while this one runs.
        sensor.stop();
        new Thread() {
            public void run() {
                ShakeResult result = null;
                try {
                    // An exception leaves result null, which show treats as a failed answer.
                    result = ApiClient.shake(activity);
                } catch (Exception e) {
                    ApiClient.logError("CShakeView", "shake", e);
                }
                final ShakeResult answer = result;
                // Views may only be changed on the UI thread, so show is posted rather than called
                // here.
                activity.handler.post(new Runnable() {
                    public void run() {
                        show(answer);
                    }
                });
            }
        }.start();
    }

    private void show(ShakeResult answer) {
        if (answer == null || !answer.status.success) {
            new ShakeErrorDialog(this).run();
            return;
        }
        shakeResult = answer;
        // Only the first action of the answer is shown in the row.
        ActionItem item = answer.actions.get(0);
        holder.title.setText(item.title);
        activity.imageLoader.loadImage(activity, item.iconUrl, holder.icon, null, 64, 64, null, 0);
        holder.row.setVisibility(VISIBLE);
        new ShakeStarter(this).start();
    }

    /** The accelerometer: a pull of more than twice the earth's gravity is a shake. */
    public final class ShakeSensor implements SensorEventListener {
        private final SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);

        public void start() {
            manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        }

        public void stop() {
            manager.unregisterListener(this);
        }

        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0], y = event.values[1], z = event.values[2];
            // The length of the acceleration vector, gravity included, is compared with 2 ×
            // 9.80665 ≈ 19.61 m/s². A phone at rest reads about 9.8 and passes. A reading of (18,
            // 10, 5) gives √449 ≈ 21.2 and counts as a shake.
            if (Math.sqrt(x * x + y * y + z * z) > 2 * SensorManager.GRAVITY_EARTH) sendShake();
        }

        public void onAccuracyChanged(Sensor s, int accuracy) {
        }
    }

    public static BaseActivity getHostActivity(CShakeView v) { return v.activity; }
    public static ShakeSensor getSensor(CShakeView v) { return v.sensor; }
    public static ShakeResult getShakeResult(CShakeView v) { return v.shakeResult; }
}
