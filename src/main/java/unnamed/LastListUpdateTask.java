/*
 * Appends a loaded page of last messages to the view's message list and hides the loading footer.
 * The first page builds a new LastListAdapter over that list and installs it on the list view.
 * Later pages only notify the existing adapter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopMessageLastListView;

import java.util.List;

public final class LastListUpdateTask implements Runnable {
	private WeShopMessageLastListView view;

	public LastListUpdateTask(WeShopMessageLastListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		WeShopMessageLastListView.getFooterView(view).setVisibility(View.GONE);
		// An empty page leaves the list and the adapter untouched.
		if (WeShopMessageLastListView.getLastResult(view).messages.size() > 0) {
			for (LastMessage lastMessage : (List<LastMessage>) WeShopMessageLastListView.getLastResult(view).messages) {
				WeShopMessageLastListView.getMessages(view).add(lastMessage);
			}
			// Later pages rely on the adapter holding this same list object, so a notify shows the
			// appended rows.
			if (WeShopMessageLastListView.getPage(view) > 1) {
                WeShopMessageLastListView.getAdapter(view).notifyDataSetChanged();
            } else {
                WeShopMessageLastListView.setAdapter(view, new LastListAdapter(view, WeShopMessageLastListView.getActivity(view),
                        WeShopMessageLastListView.getItemRenderer(view), WeShopMessageLastListView.getMessages(view)));
                WeShopMessageLastListView.getListView(view).setAdapter(WeShopMessageLastListView.getAdapter(view));
			}
		}
	}
}
