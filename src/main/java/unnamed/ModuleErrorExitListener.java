/*
 * Handles the exit button of the module error dialog by finishing the activity that hosts the
 * module page, reached through the dialog's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.ModulePageView;

final class ModuleErrorExitListener implements DialogInterface.OnClickListener {

	private ModuleErrorDialog dialog;

	ModuleErrorExitListener(final ModuleErrorDialog md) {
		this.dialog = md;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// close modulePage
		ModulePageView.getActivity(this.dialog.loader.view).finish();
	}
}
