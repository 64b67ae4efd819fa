/*
 * Wraps a prepared dialog builder in a Runnable that creates and shows the dialog whenever the
 * task is run.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3515053.view.ContentShowView;

public final class ContentShowDialogTask implements Runnable {
	private AlertDialog.Builder builder;

	public ContentShowDialogTask(ContentShowView contentshowview,
			AlertDialog.Builder builder) {
		this.builder = builder;
	}

	@Override
	public final void run() {
		this.builder.create().show();
	}
}
