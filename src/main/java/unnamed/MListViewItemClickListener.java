/*
 * Opens a list item's action in the list view's activity when its row is tapped; the adapter fixes
 * the item at bind time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.MListView;

final class MListViewItemClickListener implements View.OnClickListener {
	private MListViewAdapter adapter;
	private LinkItem item;

	MListViewItemClickListener(MListViewAdapter adapter,
			LinkItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		ItemOpener.open(MListView.getActivity(this.adapter.listView), this.item.action, null);
	}
}
