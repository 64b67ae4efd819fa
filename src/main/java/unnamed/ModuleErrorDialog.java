/*
 * Shows a module page load failure as a dialog with the exception message, offering retry or exit.
 * ModuleLoader posts it to the page's handler, and it keeps the loader so both buttons can reach
 * the page view.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.ModulePageView;

final class ModuleErrorDialog implements Runnable {

	/**
	 * Package-visible so the retry and exit listeners can reach the page view through it.
	 */
	final ModuleLoader loader;
	private Exception error;

	ModuleErrorDialog(final ModuleLoader loaderInner, final Exception e) {
		this.loader = loaderInner;
		this.error = e;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(ModulePageView.getActivity(this.loader.view))
				.setIcon(R.drawable.icon)
				.setTitle(R.string.dialog_information)
				.setMessage(error.getMessage())
				.setPositiveButton(R.string.dialog_retry,
						new ModuleErrorRetryListener(this))
				.setNegativeButton(R.string.dialog_exit,
						new ModuleErrorExitListener(this)).show();
	}
}
