/*
 * Worker-thread login: it sends the trimmed username and password to the UserLogin endpoint and
 * parses the reply into a LoginResponse. On success the returned token becomes ServerConfig's
 * login string, the app is flagged as logged in, the token and username are saved under "login",
 * and the activity finishes with RESULT_OK. A failed reply goes to LoginResultHandler and any
 * exception goes to LoginErrorHandler, both posted through the activity's handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3515053.LoginActivity;
import cn.zhui.client3515053.MyApplication;

import java.net.URLEncoder;

final class LoginTask implements Runnable {
    final LoginClickListener clickListener;
    private String username;
    private String password;

    LoginTask(LoginClickListener clickListener, String username, String password) {
        this.clickListener = clickListener;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void run() {
        try {
            LoginActivity activity = this.clickListener.layout.activity;

            //登录接口
            String url = ServerConfig.getBaseUrl(activity, "") + "/passport/UserLogin." + ServerConfig.extension
                    + "?u=" + URLEncoder.encode(this.username) + "&p="
                    + URLEncoder.encode(this.password) + ServerConfig.getCommonParams(activity);
            LoginResponse response = new LoginResponse(HttpClient.request(activity, url, 0, false, true));
            if(response.statusInfo.success) {
                // The token is set in static state and in preferences, so it is available both for
                // the running process and after a restart.
                ServerConfig.loginStr = response.token;
                MyApplication.isLoggedIn = true;
                SharedPreferences.Editor editor = this.clickListener.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("loginstr", response.token);
                editor.putString("username", this.username);
                // The password itself is not kept; an empty string overwrites any earlier value.
                editor.putString("password" ,"");
                editor.commit();
                // RESULT_OK tells the launching activity that the login succeeded.
                this.clickListener.layout.activity.setResult(Activity.RESULT_OK);
                this.clickListener.layout.activity.finish();
            } else {
                LoginActivity.getHandler(this.clickListener.layout.activity).post(new LoginResultHandler(this, response));
            }
        }catch (final Exception e) {
            LoginActivity.getHandler(this.clickListener.layout.activity).post(new LoginErrorHandler(this, e));
        }
    }
}
