/*
 * Shows a person page load failure as a dialog with the exception message and retry and OK
 * buttons, posted by PersonHtmlLoader to the page's handler. Any exception while building or
 * showing the dialog is caught and printed, so it does not propagate.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.PersonDetailPageView;

final class PersonErrorDialog implements Runnable {

	/**
	 * Package-visible so the two button listeners can reach the page view through it.
	 */
	final PersonHtmlLoader loader;
	private Exception error;
	
	PersonErrorDialog(final PersonHtmlLoader loader, final Exception e) {
		this.loader = loader;
		this.error = e;
	}

	@Override
	public final void run() {
		try {
			new AlertDialog.Builder(PersonDetailPageView
					.getActivity(this.loader.view))
					.setIcon(R.drawable.icon)
					.setTitle(R.string.dialog_information)
					.setMessage(error.getMessage())
					.setPositiveButton(R.string.dialog_retry,
							new PersonErrorRetryListener(this))
					.setNegativeButton(R.string.dialog_ok,
							new PersonErrorExitListener(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
