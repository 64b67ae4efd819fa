package unnamed;

import cn.zhui.client3515053.view.WeShopLogisticView;

/**
 * Posted when the logistic query's status is not successful. It shows the status message through
 * the logistic view's showMessage.
 */
final class LogisticPostTask implements Runnable {
	private LogisticRefreshTask task;

	LogisticPostTask(
			LogisticRefreshTask task) {
		this.task = task;
	}

	public final void run() {
		WeShopLogisticView.showMessage(
				this.task.owner.clickListener.logisticView,
				WeShopLogisticView
						.getActivity(this.task.owner.clickListener.logisticView),
				this.task.data.status.message);
	}
}
