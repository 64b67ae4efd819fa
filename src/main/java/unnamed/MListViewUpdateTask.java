/*
 * Merges the latest fetch result into the list view's items and refreshes the display. Page 1
 * replaces the list and later pages append to it. The first update creates and attaches the
 * adapter; later ones give it the current list and notify it of the change.
 */
package unnamed;

import cn.zhui.client3515053.view.MListView;

public final class MListViewUpdateTask implements Runnable {
	private MListView listView;

	public MListViewUpdateTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		if (MListView.getCurrentPage(this.listView) > 1)
			MListView.getItems(this.listView).addAll(MListView.getResult(this.listView).items);
		else
			MListView.setItems(this.listView, MListView.getResult(this.listView).items);
		if (MListView.getAdapter(this.listView) == null) {
			MListView.setAdapter(this.listView, new MListViewAdapter(this.listView, MListView
					.getActivity(this.listView), MListView.getItemRenderer(this.listView),
					MListView.getItems(this.listView)));
			MListView.getListView(this.listView).setAdapter(MListView.getAdapter(this.listView));
		} else {
			MListView.getAdapter(this.listView).items = MListView.getItems(this.listView);
			MListView.getAdapter(this.listView).notifyDataSetChanged();
		}
	}
}
