/*
 * SubmitTask posts this when submission throws; it shows the exception's message through the
 * evaluation view on the handler's thread.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopEvaluationView;

final class ShowErrorRunnable implements Runnable {

    private SubmitTask task;

    private Exception e;

    ShowErrorRunnable(SubmitTask task, Exception e) {
        this.task = task;
        this.e = e;
    }

    public void run() {
        WeShopEvaluationView.showMessage(task.listener.view, WeShopEvaluationView
                .getActivity(task.listener.view), e.getMessage());
    }
}
