/*
 * Dialog button handler that logs the user out. It blanks the in-memory login string and logged-in
 * flag, wipes the stored loginstr, username and password, and clears TSID and haveSend in the
 * app's default preferences file. It then sets result 1 and closes the activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import cn.zhui.client3515053.MyApplication;

final class ClearLoginOnClickListener implements DialogInterface.OnClickListener {
	private UserInfoLogoutClickListener owner;

	ClearLoginOnClickListener(UserInfoLogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ServerConfig.loginStr = "";
		MyApplication.isLoggedIn = false;
		final SharedPreferences pref = owner.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
		final SharedPreferences.Editor edit = pref.edit();
		edit.putString("loginstr", "");
		edit.putString("username", "");
		edit.putString("password", "");
		// commit writes synchronously, so the cleared credentials are on disk before the activity
		// finishes.
		edit.commit();
		owner.parent.activity.setResult(1);
		SharedPreferences sharedPreferences = owner.parent.activity
				.getBaseContext().getSharedPreferences("cn.zhui.client3515053_preferences",
						Context.MODE_PRIVATE);
		PrefsHelper sp = new PrefsHelper(sharedPreferences);
		sp.putString("TSID", "");
		
		sp.putBoolean("haveSend", false);
		owner.parent.activity.finish();
	}
}
