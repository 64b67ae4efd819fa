/*
 * Keeps nothing from the task and does nothing on click; the button exists only so that the dialog
 * can be dismissed.
 */
package unnamed;

import android.content.DialogInterface;

/** The OK button of the dialog shown for an area with no areas below it; the dialog closes itself. */
final class CityLoadEmptyListener implements DialogInterface.OnClickListener {
	CityLoadEmptyListener(CityLoadTask task) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
