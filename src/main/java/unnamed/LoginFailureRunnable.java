/*
 * Runs on the login view's UI handler after a failed phone login and shows the server's status
 * message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.view.WeShopLoginView;

final class LoginFailureRunnable implements Runnable {
   private LoginRunnable request;
   private LoginResponse response;

   LoginFailureRunnable(LoginRunnable request, LoginResponse response) {
      this.request = request;
      this.response = response;
   }

   public final void run() {
      Toast.makeText(WeShopLoginView.getActivity(this.request.clickListener.loginView), this.response.statusInfo.message, Toast.LENGTH_SHORT).show();
   }
}
