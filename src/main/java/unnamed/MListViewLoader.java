/*
 * Runnable that starts the list view's loading step whenever it is run or posted.
 */
package unnamed;

import cn.zhui.client3515053.view.MListView;

public final class MListViewLoader implements Runnable {
	private MListView listView;

	public MListViewLoader(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		MListView.startLoading(this.listView);
	}
}
