/*
 * Counts down on a background thread while the login view's send-code button shows the seconds
 * left. The button is disabled before the count starts and gets back its enabled state and normal
 * label when the count ends. The start value is the first execute argument, and one value is
 * published per second.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask {
   private WeShopLoginView loginView;

   CountdownTask(WeShopLoginView view) {
      this.loginView = view;
   }

   protected final Object doInBackground(Object[] params) {
      return this.countdown((Integer[])params);
   }

   protected final void onPostExecute(Object result) {
      WeShopLoginView.getSendCodeButton(this.loginView).setEnabled(true);
      WeShopLoginView.getSendCodeButton(this.loginView).setText(R.string.get_code);
   }

   protected final void onProgressUpdate(Object[] values) {
      // Each "#" in the countdown string becomes the published number, so the first tick of a
      // 60-second run reads 60.
      WeShopLoginView.getSendCodeButton(this.loginView).setText(WeShopLoginView.getActivity(this.loginView).getString(R.string.code_countdown).replace("#", String.valueOf(values[0])));
   }

   protected final void onPreExecute() {
      WeShopLoginView.getSendCodeButton(this.loginView).setEnabled(false);
   }

   /**
    * Publishes every value from the start down to 0 inclusive, so a start of 60 gives 61 updates
    * over about 61 seconds.
    */
   private Void countdown(Integer... seconds) {
      int remaining = seconds[0].intValue();

      while(remaining >= 0) {
         this.publishProgress(new Integer[]{Integer.valueOf(remaining)});

         try {
            Thread.sleep(1000L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

         --remaining;
      }

      return null;
   }
}
