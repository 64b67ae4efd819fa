/*
 * Shows the server's status message as a short toast on the activity reached through
 * task.owner.owner; response.status must be set, or run throws.
 */
package unnamed;

import android.widget.Toast;

/**
 * 无需更新或检查失败：显示服务器的消息
 */
final class UpdateFailureRunnable implements Runnable {
	private UpdateCheckTask task;
	private UpdateResponse response;

	UpdateFailureRunnable(UpdateCheckTask task, UpdateResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		Toast.makeText(task.owner.owner.activity, response.status.message, Toast.LENGTH_SHORT).show();
	}
}
