/*
 * Applies a fetched page to a CListFullView: it hides the footer, empties both row lists on a
 * refresh, then appends the result's grid items or its image entries to the matching list. Page 1
 * gets a new adapter, later pages reuse the current one and notify it. It ends by finishing the
 * refresh and clearing the loading flag.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.CListFullView;

import java.util.Iterator;

public final class CListFullLoadRunnable implements Runnable {

	private CListFullView view;

	public CListFullLoadRunnable(CListFullView view){
		this.view = view;
	}
	
	@Override
	public final void run() {
		// Hides the loading footer before the rows change.
		CListFullView.getFooter(view).setVisibility(View.GONE);
		// A refresh replaces the rows, so both lists are emptied before the new page is appended.
		if (CListFullView.isRefreshing(view)) {
			CListFullView.getItemList(view).clear();
			CListFullView.getEntryList(view).clear();
		} else {
			// With one page and an AdItem as the last row, the adapter is pointed at the item list
			// again and notified before new rows are added.
			if ((CListFullView.getItemList(view).size() > 0)
					&& (CListFullView.getItemList(view).get(CListFullView.getItemList(view).size() - 1) instanceof AdItem)
					&& CListFullView.getPageCount(view) == 1) {
				FullItemAdapter adapter = (FullItemAdapter) CListFullView.getListView(view).getAdapter();
				adapter.items = CListFullView.getItemList(view);
				adapter.notifyDataSetChanged();
			}
			if ((CListFullView.getEntryList(view).size() > 0)
					&& (CListFullView.getEntryList(view).get(CListFullView.getEntryList(view).size() - 1) instanceof NoticeItem)
					&& CListFullView.getPageCount(view) == 1) {
				FullFeedAdapter adapter = (FullFeedAdapter) CListFullView.getListView(view).getAdapter();
				adapter.items = CListFullView.getEntryList(view);
				adapter.notifyDataSetChanged();
			}
		}
		// Grid items take precedence: image entries are used only when the result has no grid
		// items, and if both are empty no rows change.
		if (CListFullView.getListResult(view).gridItems.size() > 0) {
			Iterator itemIterator = CListFullView.getListResult(view).gridItems.iterator();
			while (itemIterator.hasNext()) {
				GridItem item = (GridItem) itemIterator.next();
				CListFullView.getItemList(view).add(item);
			}
			// From page 2 on the existing adapter is reused and notified, which keeps the scroll
			// position; a failed cast or update is ignored and the rows are not redrawn.
			if (CListFullView.getPage(view) > 1) {
				try {
					FullItemAdapter adapter = (FullItemAdapter) CListFullView.getListView(view).getAdapter();
					adapter.items = CListFullView.getItemList(view);
					adapter.notifyDataSetChanged();
				} catch (Exception ignored) {
				}
			} else {
				// Page 1 sets a new adapter over the shared item list, replacing whatever adapter
				// was there.
				CListFullView.getListView(view).setAdapter(new FullItemAdapter(view, CListFullView.getActivity(view), CListFullView.getItemStyle(view), CListFullView.getItemList(view)));
			}
		} else if (CListFullView.getListResult(view).imageEntries.size() > 0) {
			Iterator entryIterator = CListFullView.getListResult(view).imageEntries.iterator();
			while (entryIterator.hasNext()) {
				ImageEntry entry = (ImageEntry) entryIterator.next();
				CListFullView.getEntryList(view).add(entry);
			}
			if (CListFullView.getPage(view) > 1) {
				try {
					FullFeedAdapter adapter = (FullFeedAdapter) CListFullView.getListView(view).getAdapter();
					adapter.items = CListFullView.getEntryList(view);
					adapter.notifyDataSetChanged();
				} catch (Exception ignored) {
				}
			} else {
				CListFullView.getListView(view).setAdapter(new FullFeedAdapter(view, CListFullView.getActivity(view), CListFullView.getItemStyle(view), CListFullView.getEntryList(view)));
			}
		}
		// Loading is cleared last, so the scroll listener's isLoading check blocks another page
		// until these rows are in place.
		CListFullView.finishRefresh(view);
		CListFullView.setLoading(view,false);
	}

}
