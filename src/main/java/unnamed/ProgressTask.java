/*
 * Splits a total into step-sized chunks and reports each chunk to BaseActivity.setProgress.
 * Loading is switched on in BaseActivity before the steps and switched off when they are done.
 * doInBackground only counts steps and publishes indexes; the chunk sizes are worked out in
 * onProgressUpdate.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.zhui.client3515053.BaseActivity;

public final class ProgressTask extends AsyncTask {
    private BaseActivity activity;

    public ProgressTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The params are [total, step]; the sign of the step picks the direction and its magnitude
        // sets the chunk size.
        Integer[] values = (Integer[])params;
        // number of steps needed to cover the total distance with the given step size
        int steps = values[0].intValue() / Math.abs(values[1].intValue());
        // This rounds up: a total of 10 with a step of 3 gives 3 full steps plus one for the
        // remainder, 4 in all.
        if(values[0].intValue() % Math.abs(values[1].intValue()) != 0) {
            ++steps;
        }

        for(int step = 0; step < steps; ++step) {
            this.publishProgress(new Integer[]{values[0], values[1], Integer.valueOf(step + 1)});
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        BaseActivity.setLoading(this.activity, false);
        super.onPostExecute((Void)result);
    }

    @Override
    protected final void onProgressUpdate(Object[] params) {
        Integer[] values = (Integer[])params;
        int covered = Math.abs(values[1].intValue()) * values[2].intValue();
        // Each chunk is the full step until the last one, which gets only what is left. For 10 and
        // 3 the deltas are 3, 3, 3, then 3 - 2 = 1, summing to 10; a step of -3 gives -3, -3, -3,
        // -1.
        int remaining = values[0].intValue() - covered;
        int delta;
        if(values[1].intValue() < 0) {
            if(remaining > 0) {
                delta = values[1].intValue();
            } else {
                delta = -(Math.abs(values[1].intValue()) - Math.abs(remaining));
            }
        } else {
            if(remaining > 0) {
                delta = values[1].intValue();
            } else {
                // When the total divides evenly the remainder here is 0, so the last chunk is
                // still a full step.
                delta = Math.abs(values[1].intValue()) - Math.abs(remaining);
            }
        }

        BaseActivity.setProgress(this.activity, delta);
    }

    @Override
    protected final void onPreExecute() {
        BaseActivity.setLoading(this.activity, true);
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }
}
