/*
 * Performs the phone login off the UI thread. It reads the phone and code fields and calls the
 * login endpoint. On success it stores the user and token in application state and in shared
 * preferences, then posts LoginSuccessRunnable. A failed status posts LoginFailureRunnable, and
 * any exception posts a load-failed toast, so every outcome reaches the screen through the
 * handler.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.MyApplication;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRunnable implements Runnable {
   final PhoneLoginClickListener clickListener;

   LoginRunnable(PhoneLoginClickListener listener) {
      this.clickListener = listener;
   }

   public final void run() {
      try {
         BaseActivity activity = WeShopLoginView.getActivity(this.clickListener.loginView);
         String phone = WeShopLoginView.getPhoneInput(this.clickListener.loginView).getText().toString();
         String code = WeShopLoginView.getCodeInput(this.clickListener.loginView).getText().toString();
         // Both inputs are URL-encoded as UTF-8, so a "+" typed in the code is sent as "%2B" and
         // not read as a space.
         String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginByPhone." + ServerConfig.extension + "?phone=" + URLEncoder.encode(phone, "UTF-8") + "&code=" + URLEncoder.encode(code, "UTF-8") + ServerConfig.getCommonParams(activity);
         LoginResponse response = new LoginResponse(HttpClient.request(activity, url, 0, true, false));
         if(response.statusInfo.success) {
            MyApplication.currentUser = response.user;
            ServerConfig.loginStr = response.token;
            MyApplication.isLoggedIn = true;
            // Saves the token and user name to the private "login" preferences with commit, which
            // writes synchronously on this worker thread.
            activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", response.token).putString("username", response.user.name).commit();
            WeShopLoginView.getUiHandler(this.clickListener.loginView).post(new LoginSuccessRunnable(this,response));
         } else {
            WeShopLoginView.getUiHandler(this.clickListener.loginView).post(new LoginFailureRunnable(this,response));
         }
      } catch (Exception e) {
         e.printStackTrace();
         WeShopLoginView.getUiHandler(this.clickListener.loginView).post(new Runnable() {
            public final void run() {
               Toast.makeText(WeShopLoginView.getActivity(clickListener.loginView), R.string.load_failed, Toast.LENGTH_SHORT).show();
            }
         });
      }

   }
}
