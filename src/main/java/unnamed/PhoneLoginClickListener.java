/*
 * A click listener on the login view: it hides the keyboard before login starts, then hands
 * itself, with its package-visible loginView field, to LoginRunnable, so the login runs off the UI
 * thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener {
   final WeShopLoginView loginView;

   public PhoneLoginClickListener(WeShopLoginView view) {
      this.loginView = view;
   }

   public final void onClick(View view) {
      // Hides the keyboard using the code input's window token, then logs in on a worker thread.
      WeShopLoginView.getInputMethodManager(this.loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(this.loginView).getWindowToken(), 0);
      (new Thread(new LoginRunnable(this))).start();
   }
}
