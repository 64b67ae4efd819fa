/*
 * Reports a failed update check: logs the exception through ApiClient.logError, then shows
 * load_failed as a short toast on the activity reached through task.owner.owner.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.R;

/**
 * 检查更新出错：显示加载失败
 */
final class UpdateErrorRunnable implements Runnable {
	private UpdateCheckTask task;
	private Exception error;

	UpdateErrorRunnable(UpdateCheckTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		ApiClient.logError("UpdateCheckTask", "update", error);
		Toast.makeText(task.owner.owner.activity, R.string.load_failed, Toast.LENGTH_SHORT).show();
	}
}
