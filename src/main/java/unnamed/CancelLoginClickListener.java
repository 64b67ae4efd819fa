/*
 * Takes the owning listener but keeps no reference to it, and its onClick does nothing, so this
 * choice has no effect beyond closing the dialog.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Leaves the user signed out: the dialog closes by itself.
 */
final class CancelLoginClickListener implements DialogInterface.OnClickListener {
	CancelLoginClickListener(UserInfoLogoutClickListener owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
