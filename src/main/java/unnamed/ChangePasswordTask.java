/*
 * Runs on a worker thread: it sends the old and new password to the server's UserPswEdit endpoint,
 * parses the reply, and posts the server's message back through the activity's handler. On success
 * the stored password in the "login" preferences is blanked and the activity closes; any exception
 * is posted to PasswordChangeErrorHandler instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3515053.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordTask implements Runnable {
    final ChangePasswordClickListener clickListener;

    ChangePasswordTask(ChangePasswordClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        try {
            String oldPassword = this.clickListener.oldPasswordField.getText().toString(); //原密码
            String newPassword = this.clickListener.newPasswordField.getText().toString(); //新密码
            // Both passwords are URL-encoded below, so a value such as a&b=c stays one parameter
            // instead of splitting the query.
            ChangePasswordActivity activity = this.clickListener.layout.activity;

            //OldPassWord--旧密码
            //NewPassWord--新密码
            String url = ServerConfig.getBaseUrl(activity, "")
                    + "/passport/UserPswEdit." + ServerConfig.extension
                    + "?OldPassWord=" + URLEncoder.encode(oldPassword)
                    + "&NewPassWord=" + URLEncoder.encode(newPassword) + ServerConfig.getCommonParams(activity);

            ChangePasswordResponse response = new ChangePasswordResponse(HttpClient.request(activity, url, 0, false, true));

            String message = response.status.message;
            // The message is posted whether or not the change succeeded, and before finish, so the
            // user sees the reply either way.
            ChangePasswordActivity.getHandler(this.clickListener.layout.activity).post(new PasswordChangeUiHandler(this, message));
            if(response.status.success) {
                SharedPreferences.Editor editor = this.clickListener.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("password", "");
                editor.commit();
                this.clickListener.layout.activity.finish();
            }
        } catch (final Exception e) {
            ChangePasswordActivity.getHandler(this.clickListener.layout.activity).post(new PasswordChangeErrorHandler(this, e));
        }
    }
}
