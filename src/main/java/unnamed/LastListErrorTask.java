/*
 * Runs on the conversation view's handler after LastListLoadTask catches an exception. It hides
 * the loading footer and shows the exception's message as an error on the view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopMessageLastListView;

final class LastListErrorTask implements Runnable {
    private LastListLoadTask task;
    private Exception error;

    LastListErrorTask(LastListLoadTask lastListLoadTask, Exception exception) {
        this.task = lastListLoadTask;
        this.error = exception;
    }

    @Override
	public final void run() {
        // LastListScrollListener made this footer visible when it started the load, so it is
        // hidden before the error shows.
        WeShopMessageLastListView.getFooterView(task.view).setVisibility(View.GONE);
        WeShopMessageLastListView.showError(task.view, WeShopMessageLastListView.getActivity(task.view), error.getMessage());
	}
}
