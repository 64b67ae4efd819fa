/*
 * Runs on the view's handler after a failed history load and reads the message from the result the
 * view stored. That result must be set before this is posted.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

/**
 * Posted when the history call returns without success; it shows the server's status message.
 */
final class HistoryLoadFailureTask implements Runnable {
    private HistoryLoadTask task;

    HistoryLoadFailureTask(HistoryLoadTask historyLoadTask) {
        this.task = historyLoadTask;
    }

    @Override
	public final void run() {
        WeShopMessageHistroyListView.showError(task.view, WeShopMessageHistroyListView.getActivity(task.view),
                WeShopMessageHistroyListView.getHistoryResult(task.view).status.message);
	}
}
