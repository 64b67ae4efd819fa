/*
 * Builds the user info view from R.layout.user_info, reads the name from the "login" preferences,
 * and wires the button to UserInfoLogoutClickListener.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.UserInfoActivity;

/**
 * The user info page: the saved user name, and the button that signs out, or asks to sign in.
 */
public final class LogoutDialogParent extends LinearLayout {
	final UserInfoActivity activity;

	public LogoutDialogParent(UserInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.user_info, this);
		((TextView) findViewById(R.id.user_name)).setText(activity.getSharedPreferences("login", 0).getString("username", ""));
		TextView button = (TextView) findViewById(R.id.logout_button);
		// An empty ServerConfig.loginStr is taken as signed out, so the button reads login instead
		// of logout.
		button.setText(ServerConfig.loginStr.equals("") ? R.string.login : R.string.logout);
		// The listener gets the login string as it is now, so a later reassignment of
		// ServerConfig.loginStr does not reach it.
		button.setOnClickListener(new UserInfoLogoutClickListener(this, activity, ServerConfig.loginStr));
		activity.showTitle(activity.getString(R.string.user_info), null);
	}
}
