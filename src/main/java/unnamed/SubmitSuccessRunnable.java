/*
 * Runs on the evaluation view's handler after a successful comment post: shows evaluation_done,
 * sets result code 222, and finishes the activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopEvaluationView;

final class SubmitSuccessRunnable implements Runnable {

    private SubmitTask task;

    SubmitSuccessRunnable(SubmitTask task) {
        this.task = task;
    }

    public void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(task.listener.view), R.string.evaluation_done,
                Toast.LENGTH_SHORT).show();
        // The result is set before finish() so the calling activity receives it.
        WeShopEvaluationView.getActivity(task.listener.view).setResult(222);
        WeShopEvaluationView.getActivity(task.listener.view).finish();
    }
}
