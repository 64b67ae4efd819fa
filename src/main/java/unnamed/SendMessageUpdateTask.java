/*
 * Posted after a successful send. It adds the returned message to the history and compares its
 * time with the stored last time. If less than 20 minutes have passed, the new message's time is
 * blanked. It creates and attaches the adapter on the first message, otherwise it refreshes the
 * list and scrolls to the end. The message bar is then cleared.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

import java.text.ParseException;
import java.util.Date;

final class SendMessageUpdateTask implements Runnable {
	private SendMessageResult result;
	private SendMessageTask parent;
	SendMessageUpdateTask(SendMessageTask parent,SendMessageResult result) {
		this.parent=parent;
		this.result=result;
	}

	public final void run() {

		// With no stored last time, preTime stays 0, so the gap is huge and the time is kept.
		long preTime = 0L;
		try {
	
			if ((WeShopMessageHistroyListView.getLastTime(this.parent.owner.historyView) != null) && (!WeShopMessageHistroyListView.getLastTime(this.parent.owner.historyView).equals(""))) {
				Date compareTime = WeShopMessageHistroyListView.getDateFormat(this.parent.owner.historyView).parse(WeShopMessageHistroyListView.getLastTime(this.parent.owner.historyView));
				preTime = compareTime.getTime();
			}
			Date nextDate = WeShopMessageHistroyListView.getDateFormat(this.parent.owner.historyView).parse(this.result.item.time);
			// Whole minutes, truncated. For example, a stored time of 10:00 and a new one of 10:15
			// gives 15, so the time is hidden. A new time earlier than the stored one gives a
			// negative gap and is hidden too.
			long timeSpace = (nextDate.getTime() - preTime) / 1000L / 60L;

			// The real time is stored before it may be blanked, so the next comparison still has a
			// parsable value.
			WeShopMessageHistroyListView.setLastTime(this.parent.owner.historyView,this.result.item.time);

			// Hide the time of a message sent within 20 minutes of the previous one
			if (timeSpace < 20L) {
				this.result.item.time = "";
			}
		} catch (ParseException e) {
			// On a parse failure the message is still added, with its time left as it was.
			e.printStackTrace();
		}
		WeShopMessageHistroyListView.getMessages(this.parent.owner.historyView).add(this.result.item);
		// The first message creates the adapter over the shared message list; that path does not
		// call setSelection.
		if (this.parent.owner.historyView.adapter == null) {
			this.parent.owner.historyView.adapter = new MessageHistoryAdapter(this.parent.owner.historyView, WeShopMessageHistroyListView.getActivity(this.parent.owner.historyView),
					WeShopMessageHistroyListView.getMessages(this.parent.owner.historyView));
			WeShopMessageHistroyListView.getHistoryListView(this.parent.owner.historyView).setAdapter(this.parent.owner.historyView.adapter);
		} else {
			this.parent.owner.historyView.adapter.notifyDataSetChanged();
			WeShopMessageHistroyListView.getHistoryListView(this.parent.owner.historyView).setSelection(
					WeShopMessageHistroyListView.getMessages(this.parent.owner.historyView).size() - 1);
		}
		// The bar is cleared only here, after a successful send.
		WeShopMessageHistroyListView.getMessageBar(this.parent.owner.historyView).setMessage("");
	}
}
