/*
 * Accepts the phone field only when it holds exactly 11 characters; empty and wrong-length input
 * each get their own long toast and start nothing. Valid input starts the code request on a new
 * thread and a 60-second button countdown on the thread-pool executor, so the countdown need not
 * wait behind other AsyncTasks.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener {
   final WeShopLoginView loginView;

   public SendCodeClickListener(WeShopLoginView view) {
      this.loginView = view;
   }

   public final void onClick(View view) {
      if(WeShopLoginView.getPhoneInput(loginView).getText().length() == 0) {
         Toast.makeText(WeShopLoginView.getActivity(loginView), R.string.phone_empty, Toast.LENGTH_LONG).show();
      } else if(WeShopLoginView.getPhoneInput(loginView).getText().length() != 11) {
         Toast.makeText(WeShopLoginView.getActivity(loginView), R.string.phone_invalid, Toast.LENGTH_LONG).show();
      } else {
         (new Thread(new SendCodeRunnable(this))).start();
         (new CountdownTask(loginView)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{Integer.valueOf(60)});
      }
   }
}
