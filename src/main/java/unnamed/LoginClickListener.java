/*
 * Submit handler for the login form: it trims both inputs and, when neither is empty, starts a
 * LoginTask on a new thread with the trimmed values.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3515053.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
    final LoginLayout layout;
    private EditText usernameField;
    private EditText passwordField;

    LoginClickListener(LoginLayout layout, LoginActivity activity, EditText usernameField, EditText passwordField) {
        this.layout = layout;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
    }

    @Override
    public final void onClick(View view) {
        String username = this.usernameField.getText().toString().trim();
        String password = this.passwordField.getText().toString().trim();
        // Input made only of spaces trims to "" and is ignored, so no request is sent for it.
        if(username != null && password != null && !username.equals("") && !password.equals("")) {
            (new Thread(new LoginTask(this, username, password))).start();
        }
    }
}
