/*
 * Runs on the evaluation view's handler after the order-finish request succeeds: shows
 * evaluation_done, sets result code 60235, and finishes the activity. It differs from
 * SubmitSuccessRunnable only in that result code.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopEvaluationView;

final class SubmitWebSuccessRunnable implements Runnable {

    private SubmitTask task;

    SubmitWebSuccessRunnable(SubmitTask task) {
        this.task = task;
    }

    public void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(task.listener.view), R.string.evaluation_done,
                Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(task.listener.view).setResult(
                60235);
        WeShopEvaluationView.getActivity(task.listener.view).finish();
    }
}
