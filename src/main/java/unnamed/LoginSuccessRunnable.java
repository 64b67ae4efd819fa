/*
 * Runs on the UI handler after a successful login. It shows the server's message as a toast, then
 * finishes the login activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable {
   private LoginRunnable request;
   private LoginResponse response;

   LoginSuccessRunnable(LoginRunnable request, LoginResponse response) {
      this.request = request;
      this.response = response;
   }

   public final void run() {
      Toast.makeText(WeShopLoginView.getActivity(this.request.clickListener.loginView), this.response.statusInfo.message, Toast.LENGTH_SHORT).show();
      WeShopLoginView.getActivity(this.request.clickListener.loginView).finish();
   }
}
