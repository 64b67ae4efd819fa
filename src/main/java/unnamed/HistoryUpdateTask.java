/*
 * Merges a freshly loaded page of chat history into the view's shared message list, oldest message
 * at the top. First it removes the load-more placeholder (id 0). It then blanks the times of
 * messages within 20 minutes of the last shown time and inserts each message at the top. It
 * re-adds the placeholder if more pages remain, then installs or refreshes the adapter. Finally it
 * copies the server's paging into the view and clears the loading flag, and it does this even when
 * the page came back empty.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

import java.text.ParseException;

public final class HistoryUpdateTask implements Runnable {
	private WeShopMessageHistroyListView view;

	public HistoryUpdateTask(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// The placeholder always sits at index 0. It is taken off before merging so that older
		// messages go above the rows already shown, and it is put back only when more pages
		// remain.
		if (WeShopMessageHistroyListView.getMessages(view).size() > 0) {
			HistoryMessage message = WeShopMessageHistroyListView.getMessages(view).get(0);
			if (message.id == 0) {
				WeShopMessageHistroyListView.getMessages(view).remove(0);
			}
		}
		if (WeShopMessageHistroyListView.getHistoryResult(view).messages.size() > 0) {
			HistoryMessage message;
			// On the first page, the time of the server's first message seeds both the last shown
			// time and the last time.
			if (WeShopMessageHistroyListView.getPageIndex(view) == 1) {
				WeShopMessageHistroyListView.setLastShownTime(view, WeShopMessageHistroyListView.getHistoryResult(view).messages.get(0).time);
				WeShopMessageHistroyListView.setLastTime(view, WeShopMessageHistroyListView.getHistoryResult(view).messages.get(0).time);
			}
			for (int index = 0; index < WeShopMessageHistroyListView.getHistoryResult(view).messages.size(); ++index) {
				message = WeShopMessageHistroyListView.getHistoryResult(view).messages.get(index);
				try {
					// Hide the time of messages sent within 20 minutes of the previous shown time
					long minutes = (WeShopMessageHistroyListView.getDateFormat(view).parse(WeShopMessageHistroyListView.getLastShownTime(view)).getTime() - WeShopMessageHistroyListView.getDateFormat(view).parse(message.time).getTime()) / 1000 / 60;
					// Example: a last shown time of 10:30 and a message at 10:15 give 15 minutes,
					// so the time is blanked. A message at 10:05 gives 25, so its time stays and
					// becomes the new reference.
					if (minutes < 20) 
                        message.time = "";
					else
						WeShopMessageHistroyListView.setLastShownTime(view, message.time);
				} catch (ParseException e) {
					// An unparsable time leaves the message's time unchanged, and the message is
					// still added.
					e.printStackTrace();
				}
				// Inserting each message at index 0 reverses the page, so the server's first
				// message ends up lowest among the new rows.
				WeShopMessageHistroyListView.getMessages(view).add(0, WeShopMessageHistroyListView.getHistoryResult(view).messages.get(index));
			}
			if (WeShopMessageHistroyListView.getHistoryResult(view).paging.pageCount > WeShopMessageHistroyListView.getPageIndex(view)) {
				message = new HistoryMessage();
				WeShopMessageHistroyListView.getMessages(view).add(0, message);
			}
			// Later pages keep the existing adapter over the same list. Selecting index N, the
			// size of the loaded page, lands on the row where the new page meets the rows shown
			// before.
			if (WeShopMessageHistroyListView.getPageIndex(view) > 1) {
                view.adapter = (MessageHistoryAdapter) WeShopMessageHistroyListView.getHistoryListView(view).getAdapter();
                view.adapter.items = WeShopMessageHistroyListView.getMessages(view);
                view.adapter.notifyDataSetChanged();
                WeShopMessageHistroyListView.getHistoryListView(view).setSelection(WeShopMessageHistroyListView.getHistoryResult(view).messages.size());
			} else {
                view.adapter = new MessageHistoryAdapter(view, WeShopMessageHistroyListView.getActivity(view),
                        WeShopMessageHistroyListView.getMessages(view));
                WeShopMessageHistroyListView.getHistoryListView(view).setAdapter(view.adapter);
                // The first page scrolls to the last row, which is the server's first message.
                WeShopMessageHistroyListView.getHistoryListView(view).setSelection(view.adapter.getCount());
			}
		}
		WeShopMessageHistroyListView.setLoading(view, false);
		// The server's paging values replace the local page counter and the page count.
		WeShopMessageHistroyListView.setPageCount(view, WeShopMessageHistroyListView.getHistoryResult(view).paging.pageCount);
		WeShopMessageHistroyListView.setPage(view, WeShopMessageHistroyListView.getHistoryResult(view).paging.page);
	}
}
