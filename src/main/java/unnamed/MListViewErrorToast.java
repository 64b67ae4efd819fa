/*
 * Shows the exception's message as a short toast on the list view's activity; the fetch task posts
 * it through the UI handler when fetching throws.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.view.MListView;

final class MListViewErrorToast implements Runnable {
	private MListViewFetchTask task;
	private Exception exception;
	
	MListViewErrorToast(MListViewFetchTask task, Exception exception) {
		this.task = task;
		this.exception = exception;
	}

	@Override
	public final void run() {
		Toast.makeText(MListView.getActivity(this.task.listView),
				this.exception.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
