/*
 * Handles the retry button of the person error dialog by starting the page's loader on a new
 * thread and then showing the progress dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.PersonDetailPageView;

final class PersonErrorRetryListener implements DialogInterface.OnClickListener {

	private PersonErrorDialog dialog;

	PersonErrorRetryListener(final PersonErrorDialog errorDialog) {
		this.dialog = errorDialog;
	}

	@Override
	public final void onClick(DialogInterface d, int which) {
		// PersonHtmlLoader dismisses the progress dialog both when it succeeds and when it throws.
		Thread th = new Thread(PersonDetailPageView.getLoader(this.dialog.loader.view));
		th.start();
		PersonDetailPageView.getProgressDialog(this.dialog.loader.view).show();
	}
}
