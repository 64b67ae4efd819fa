/*
 * Removes the holder's item from the list adapter's items and refreshes the list view. When the
 * list becomes empty, it hides the list and shows the empty view with the empty favorite text
 * instead.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.CListView;

final class ListItemRemovalTask implements Runnable {

	private ListItemHolder holder;

	ListItemRemovalTask(ListItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		// The adapter, list view and item are reached through three owner links from the holder.
		this.holder.owner.owner.owner.adapter.items
				.remove(this.holder.owner.owner.owner.item);
		if (this.holder.owner.owner.owner.adapter.items.size() == 0) {
			CListView
					.getListView(this.holder.owner.owner.owner.adapter.listView).setVisibility(View.GONE);
			CListView
					.getEmptyView(this.holder.owner.owner.owner.adapter.listView).setVisibility(View.VISIBLE);
			((TextView) this.holder.owner.owner.owner.adapter.listView
					.findViewById(R.id.text))
					.setText(this.holder.owner.owner.owner.adapter.context
							.getResources().getString(
									R.string.empty_favorite));
		} else {
			CListView
					.getAdapter(this.holder.owner.owner.owner.adapter.listView).notifyDataSetChanged();
		}
	}
}
