/*
 * Handles the retry button of the module error dialog by showing the progress dialog again and
 * running the page's loader on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.ModulePageView;

final class ModuleErrorRetryListener implements DialogInterface.OnClickListener {

	private ModuleErrorDialog dialog;

	ModuleErrorRetryListener(final ModuleErrorDialog md) {
		this.dialog = md;
	}

	@Override
	public final void onClick(DialogInterface d, int which) {
		// Shown before the thread starts; ModuleLoader dismisses it on both success and exception.
		ModulePageView.getProgressDialog(this.dialog.loader.view).show();
		Thread th = new Thread(ModulePageView.getLoader(this.dialog.loader.view));
		th.start();
	}
}
