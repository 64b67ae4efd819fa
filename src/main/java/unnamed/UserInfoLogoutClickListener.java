/*
 * Shows one of two alert dialogs from the user info page: with a session id, a dialog confirming
 * sign-out; with an empty one, a prompt offering sign in, register and cancel. Each button's
 * listener gets this object and reaches the page through the final parent field.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.UserInfoActivity;

final class UserInfoLogoutClickListener implements View.OnClickListener {
	final LogoutDialogParent parent;
	private String sessionId;

	UserInfoLogoutClickListener(LogoutDialogParent parent, UserInfoActivity userActivity, String sessionId) {
		this.parent = parent;
		this.sessionId = sessionId;
	}

	@Override
	public final void onClick(View view) {
		// sessionId must be non-null, since equals is called on it; only an exact "" counts as
		// signed out.
		if (!this.sessionId.equals("")) {
			new AlertDialog.Builder(parent.activity)
			.setIcon(R.drawable.warn)
			.setTitle(R.string.alert_title)
			.setMessage(R.string.account_confirm_logout)
			.setPositiveButton(R.string.identify, new ClearLoginOnClickListener(this))
			.setNegativeButton(R.string.cancel,	new CancelLogoutClickListener(this))
			.show();
		} else {
			new AlertDialog.Builder(parent.activity)	
			.setIcon(R.drawable.warn)
			.setTitle(R.string.alert_title)
			.setMessage(this.parent.activity.getString(R.string.please_login))
			.setPositiveButton(R.string.login, new LoginOnClickListener(this))
			.setNeutralButton(R.string.register, new RegisterOnClickListener(this))
			.setNegativeButton(R.string.cancel_login, new CancelLoginClickListener(this))
			.show();
		}
	}
}
