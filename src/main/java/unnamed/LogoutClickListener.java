/*
 * Confirm handler for logout. It shows the options screen's progress dialog, then runs LogoutTask
 * on a new thread so the request stays off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.OptionListActivity;

/**
 * 确认退出：显示进度框并在后台执行退出
 */
final class LogoutClickListener implements DialogInterface.OnClickListener {
	final OptionSelectListenerSeven owner;
	
	LogoutClickListener(OptionSelectListenerSeven optionSelectListenerSeven) {
		this.owner = optionSelectListenerSeven;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		OptionListActivity.getProgressDialog(owner.owner.activity).show();
		new Thread(new LogoutTask(this)).start();
	}
}
