/*
 * Reloads the conversation list from its first page when a started activity returns result code
 * 60235, the code HistoryFinishCallback sets.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3515053.view.WeShopMessageLastListView;

public final class LastListResultListener implements ActivityResultListener {
	private WeShopMessageLastListView view;

	public LastListResultListener(WeShopMessageLastListView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 60235) {
			// The shown list is emptied and the adapter notified before reloading, so the first
			// page does not land after the old rows.
			WeShopMessageLastListView.getMessages(view).clear();
            WeShopMessageLastListView.getAdapter(view).notifyDataSetChanged();
            WeShopMessageLastListView.setPage(view, 1);
            // The view's shared load task runs on a new background thread.
            new Thread(WeShopMessageLastListView.getLoadTask(view)).start();
		}
	}
}
