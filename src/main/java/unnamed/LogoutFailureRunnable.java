/*
 * Posted to the activity's handler when logout is refused or throws. It shows the logout_failed
 * toast and closes the progress dialog opened by the confirm handler.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.OptionListActivity;
import cn.zhui.client3515053.R;

/**
 * 退出失败
 */

final class LogoutFailureRunnable implements Runnable {
	private LogoutTask task;

	LogoutFailureRunnable(LogoutTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(task.owner.owner.owner.activity, task.owner.owner.owner.activity.getString(R.string.logout_failed), Toast.LENGTH_SHORT).show();
		OptionListActivity.getProgressDialog(task.owner.owner.owner.activity).dismiss();
	}
}
