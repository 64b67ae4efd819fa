/*
 * Completes a successful logout on the UI thread. It clears the login state in memory and in the
 * "login" preferences, then returns result code 10099 with the isFromUserInfo flag to the caller.
 * Finally it finishes the options screen and closes the progress dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client3515053.MyApplication;
import cn.zhui.client3515053.OptionListActivity;
import cn.zhui.client3515053.R;

/**
 * 退出操作成功
 */
final class LogoutSuccessRunnable implements Runnable {
	private LogoutTask task;

	LogoutSuccessRunnable(LogoutTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// The logged-in flag and the token are cleared before the result goes back.
		MyApplication.isLoggedIn = false;
		ServerConfig.loginStr = "";
		// commit writes synchronously, so the empty login string is stored before the result is
		// set and the screen finishes.
		task.owner.owner.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", "").commit();
		Intent intent = new Intent();
		intent.putExtra("isFromUserInfo", task.owner.owner.owner.activity.isFromUserInfo);
		task.owner.owner.owner.activity.setResult(10099, intent);
		Toast.makeText(task.owner.owner.owner.activity, task.owner.owner.owner.activity.getString(R.string.logout_ok), Toast.LENGTH_SHORT).show();
		task.owner.owner.owner.activity.finish();
		OptionListActivity.getProgressDialog(task.owner.owner.owner.activity).dismiss();
	}
}
