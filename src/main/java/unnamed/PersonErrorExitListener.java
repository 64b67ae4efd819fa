/*
 * Handles the OK button of the person error dialog by finishing the activity that hosts the person
 * detail page, so closing the error also leaves that page.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.PersonDetailPageView;

final class PersonErrorExitListener implements DialogInterface.OnClickListener {

	private PersonErrorDialog dialog;

	PersonErrorExitListener(final PersonErrorDialog errorDialog) {
		this.dialog = errorDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// close modulePage
		PersonDetailPageView.getActivity(this.dialog.loader.view).finish();
	}
}
