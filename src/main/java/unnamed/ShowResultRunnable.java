/*
 * Shows the server's status message when a comment post reports failure; SubmitTask posts it to
 * the evaluation view's handler so it runs on that handler's thread.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopEvaluationView;

final class ShowResultRunnable implements Runnable {

    private SubmitTask task;

    private PostResult response;

    ShowResultRunnable(SubmitTask task, PostResult response) {
        this.task = task;
        this.response = response;
    }

    public void run() {
        WeShopEvaluationView.showMessage(task.listener.view, WeShopEvaluationView
                .getActivity(task.listener.view), response.status.message);
    }
}
