/*
 * Shows the message of a failed order-finish reply; SubmitTask posts it for the web submission
 * path, parallel to ShowResultRunnable for comment posts.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopEvaluationView;

final class ShowWebResultRunnable implements Runnable {

    private SubmitTask task;

    private LoadResult response;

    ShowWebResultRunnable(SubmitTask task, LoadResult response) {
        this.task = task;
        this.response = response;
    }

    public void run() {
        WeShopEvaluationView.showMessage(task.listener.view, WeShopEvaluationView
                .getActivity(task.listener.view), response.message);
    }
}
