/*
 * Runnable that asks the list view to start loading again, the same step the loader task runs.
 */
package unnamed;

import cn.zhui.client3515053.view.MListView;

public final class MListViewRefresher implements Runnable {
	private MListView listView;

	public MListViewRefresher(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		MListView.startLoading(this.listView);
	}
}
