/*
 * Takes the owning listener but keeps no reference to it, and its onClick does nothing, so this
 * choice has no effect beyond closing the dialog.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Keeps the saved login: the dialog closes by itself.
 */
final class CancelLogoutClickListener implements DialogInterface.OnClickListener {
	CancelLogoutClickListener(UserInfoLogoutClickListener owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
