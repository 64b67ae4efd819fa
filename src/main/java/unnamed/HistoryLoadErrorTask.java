/*
 * Runs on the history view's UI handler after HistoryLoadTask catches an exception. It shows that
 * exception's message as an error on the view's activity.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

final class HistoryLoadErrorTask implements Runnable {
    private HistoryLoadTask task;
    private Exception error;

    HistoryLoadErrorTask(HistoryLoadTask historyLoadTask, Exception exception) {
        this.task = historyLoadTask;
        this.error = exception;
    }

    @Override
	public final void run() {
        // getMessage() returns null for exceptions built without a message, and showError gets
        // that null as it is.
        WeShopMessageHistroyListView.showError(task.view, WeShopMessageHistroyListView.getActivity(task.view), error.getMessage());
	}
}
