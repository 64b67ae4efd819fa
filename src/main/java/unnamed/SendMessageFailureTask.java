/*
 * Hands the result's status message to the history list view's showError, together with that
 * view's activity; the view is reached through the send task's owner.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

/**
 * Shows the status message of a send result; it is posted only when the status is not success.
 */
final class SendMessageFailureTask implements Runnable {
	private SendMessageResult result;
	private SendMessageTask parent;
	SendMessageFailureTask(SendMessageTask parent,SendMessageResult result) {
		this.parent=parent;
		this.result=result;
	}

	public final void run() {
		WeShopMessageHistroyListView.showError(this.parent.owner.historyView, WeShopMessageHistroyListView.getActivity(this.parent.owner.historyView),
				this.result.status.message);
	}
}
