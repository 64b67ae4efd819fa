/*
 * Handles the result of a logistic query. On success it gives each day's first node a date label
 * from its time and clears the label of later nodes on the same day. It relabels a node as today
 * or yesterday when it matches, then hands the nodes to the adapter. It fills the elapsed-time
 * text from the time of the last node. The view's last year, month and day fields carry the day
 * being compared between nodes. On failure it posts LogisticPostTask.
 */
package unnamed;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticRefreshTask implements Runnable {
	LogisticRefreshTask(LogisticQueryRunnable logisticQueryRunnable,
			LogisticData data) {
		this.owner = logisticQueryRunnable;
		this.data = data;
	}

	final LogisticQueryRunnable owner;
	final LogisticData data;

	public final void run() {
		if (this.data.status.success) {
			// Only the first entry of each day keeps its date label
			for (int i = 0; i < this.data.detail.nodes.size(); i++) {
				try {
					LogisticNode node = this.data.detail.nodes.get(i);

					Date nextDate = WeShopLogisticView
							.getDateFormat(this.owner.clickListener.logisticView).parse(node.time);
					if (i == 0) {
						WeShopLogisticView.setLastYear(
								this.owner.clickListener.logisticView,
								nextDate.getYear());
						WeShopLogisticView.setLastMonth(
								this.owner.clickListener.logisticView,
								nextDate
								.getMonth());
						WeShopLogisticView.setLastDay(this.owner.clickListener.logisticView,
								nextDate.getDate());
						// The label is the text between the first "-" and the first space, so a
						// time shaped "yyyy-MM-dd HH:mm:ss" gives "MM-dd".
						node.dateLabel = node.time.substring(node.time.indexOf("-") + 1,
								node.time.indexOf(" "));
					} else {
						// The deprecated Date getters are compared on both sides, so the offset of
						// getYear cancels out.
						if ((WeShopLogisticView
								.getLastYear(this.owner.clickListener.logisticView)==nextDate
								.getYear()) 
								&& (WeShopLogisticView
										.getLastMonth(this.owner.clickListener.logisticView)==nextDate
										.getMonth())
								&& (WeShopLogisticView
										.getLastDay(this.owner.clickListener.logisticView)==nextDate
										.getDate())) {
							node.dateLabel = "";
						} else {
							WeShopLogisticView.setLastYear(
									this.owner.clickListener.logisticView,
									nextDate.getYear());
							WeShopLogisticView.setLastMonth(
									this.owner.clickListener.logisticView,
									nextDate
									.getMonth());
							WeShopLogisticView.setLastDay(this.owner.clickListener.logisticView,
									nextDate.getDate());
							node.dateLabel = node.time.substring(node.time.indexOf("-") + 1,
									node.time.indexOf(" "));
						}
					}
						// Only labelled nodes, each the first of its day, can become today or
						// yesterday.
						if (!node.dateLabel.equals("")) {
							final Date today = new Date();
							if (nextDate.getYear() == today.getYear() && nextDate.getMonth() == today.getMonth()
									&&nextDate.getDate() == today.getDate()) {
								node.dateLabel = WeShopLogisticView.getActivity(
										this.owner.clickListener.logisticView)
										.getString(R.string.today);
							}
							// Yesterday means that the day after the node's date, from
							// CalendarDate after addDays(1), matches today's year, month and day.
							CalendarDate dayAfter = new CalendarDate(nextDate);
							dayAfter.addDays(1);
							if ((dayAfter.getYear()==today
									.getYear()) 
									&& (dayAfter.getMonth()==today
											.getMonth())
									&&(dayAfter.getDay()==today
											.getDate())) {
								node.dateLabel = WeShopLogisticView.getActivity(
										this.owner.clickListener.logisticView)
										.getString(R.string.yesterday);
							}
						}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			WeShopLogisticView.getLogisticAdapter(this.owner.clickListener.logisticView).setItems(
					this.data.detail.nodes);
			WeShopLogisticView.getLogisticAdapter(this.owner.clickListener.logisticView)
					.notifyDataSetChanged();
			try {
				// With no nodes the elapsed-time text is left unchanged.
				if (this.data.detail.nodes.size() > 0) {
					Date today = new Date();
					// The last-day fields are reset to today after labelling, so the next result
					// starts comparing from today's values.
					WeShopLogisticView.setLastYear(this.owner.clickListener.logisticView,
							today.getYear());
					WeShopLogisticView.setLastMonth(this.owner.clickListener.logisticView,
							today.getMonth());
					WeShopLogisticView.setLastDay(this.owner.clickListener.logisticView,
							today.getDate());
					Date firstDate = WeShopLogisticView
							.getDateFormat(this.owner.clickListener.logisticView).parse(
									this.data.detail.nodes.get(this.data.detail.nodes
											.size() - 1).time);
					// Integer division truncates to whole days. For example, a 50 hour gap is
					// 180000000 ms, so days is 2.
					long days = (today.getTime() - firstDate.getTime()) / 1000L
							/ 24L / 60L / 60L;
					// These are the hours left after whole days. In the 50 hour example, 50 - 2*24
					// gives 2.
					long hours = (today.getTime() - firstDate.getTime()) / 1000L
							/ 60L / 60L - days * 24L;

					// "#" is replaced by the days, "*" by the remaining hours
					WeShopLogisticView
					.getElapsedTimeView(this.owner.clickListener.logisticView)
					.setText(
							WeShopLogisticView.getActivity(
									this.owner.clickListener.logisticView)
									.getString(R.string.logistic_elapsed)
									.replace("#", String.valueOf(days))
									.replace("*", String.valueOf(hours)));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			// The failure message is shown from the UI handler.
			WeShopLogisticView.getUiHandler(this.owner.clickListener.logisticView).post( new LogisticPostTask(this));
		}
	}
}
