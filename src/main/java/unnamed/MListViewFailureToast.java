/*
 * Toasts the status message of the result held by the task's list view, on that view's activity;
 * the result is read when run, not when built.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.view.MListView;

/**
 * Shows the status message of a fetch whose status reports failure.
 */
final class MListViewFailureToast implements Runnable {
	private MListViewFetchTask task;
	
	MListViewFailureToast(MListViewFetchTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(MListView.getActivity(this.task.listView),
				MListView.getResult(this.task.listView).status.message, Toast.LENGTH_SHORT).show();
	}
}
