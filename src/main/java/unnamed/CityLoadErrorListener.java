/*
 * Keeps nothing from the task and does nothing on click; the button only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

/** The OK button of the dialog that a failed area list shows; the dialog closes itself. */
final class CityLoadErrorListener implements DialogInterface.OnClickListener {
	CityLoadErrorListener(CityLoadTask task) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
