/*
 * Offers a new version in a dialog whose message is content; the download button sends url out as
 * an ACTION_VIEW intent for another app to open, and cancel has no listener, so it only closes the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3515053.OptionListActivity;
import cn.zhui.client3515053.R;

/**
 * 有新版本：显示版本信息，确认后打开下载地址
 */
final class UpdateSuccessRunnable implements Runnable {
	private UpdateCheckTask task;
	private String content;
	private String url;

	UpdateSuccessRunnable(UpdateCheckTask task, String content, String url) {
		this.task = task;
		this.content = content;
		this.url = url;
	}

	@Override
	public final void run() {
		// Held in a final local so the anonymous button listener can still use it after run
		// returns.
		final OptionListActivity activity = task.owner.owner.activity;
		new AlertDialog.Builder(activity).setTitle(R.string.update_title).setMessage(content)
				.setPositiveButton(R.string.update_download, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}
}
