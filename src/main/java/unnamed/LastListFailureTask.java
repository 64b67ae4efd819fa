/*
 * Runnable that reads everything through WeShopMessageLastListView's static accessors on the
 * task's view. If the view's last result is null, run throws NullPointerException.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopMessageLastListView;

/**
 * Posted when the last-messages call returns without success; it hides the loading footer and
 * shows the server's status message.
 */
final class LastListFailureTask implements Runnable {
    private LastListLoadTask task;

    LastListFailureTask(LastListLoadTask lastListLoadTask) {
        this.task = lastListLoadTask;
    }

    @Override
	public final void run() {
        // The loading footer is hidden before the error is shown.
        WeShopMessageLastListView.getFooterView(task.view).setVisibility(View.GONE);
        WeShopMessageLastListView.showError(task.view, WeShopMessageLastListView.getActivity(task.view),
                WeShopMessageLastListView.getLastResult(task.view).status.message);
	}
}
