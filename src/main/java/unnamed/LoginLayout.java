/*
 * Builds the login screen: it inflates the login layout into this view, passes the username and
 * password inputs to a LoginClickListener on the submit button, and titles the activity.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3515053.LoginActivity;
import cn.zhui.client3515053.R;

public final class LoginLayout extends RelativeLayout {
    /**
     * LoginTask reads this through the listener to post results and close the screen.
     */
    final LoginActivity activity;

    public LoginLayout(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
        this.inflate(context, R.layout.login, this);
        EditText usernameField = (EditText)this.findViewById(R.id.login_username);
        EditText passwordField = (EditText)this.findViewById(R.id.login_password);

        ((TextView)this.findViewById(R.id.login_submit)).setOnClickListener(new LoginClickListener(this, activity, usernameField, passwordField));
        activity.showTitle(this.getResources().getString(R.string.login), null);
    }
}
