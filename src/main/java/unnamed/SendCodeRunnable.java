/*
 * Requests a login code for the phone field on a worker thread. It sends the phone URL-encoded to
 * the send-code endpoint, followed by the common parameters. Only the response's StatusInfo object
 * is kept, as a LoadResult. A failure posts SendCodeResultRunnable and an exception posts a
 * load-failed message, both through the UI handler.
 */
package unnamed;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopLoginView;

import java.net.URLEncoder;

final class SendCodeRunnable implements Runnable {
   final SendCodeClickListener clickListener;

   SendCodeRunnable(SendCodeClickListener listener) {
      this.clickListener = listener;
   }

   public final void run() {
      try {
         // Reads the phone from the input on this worker thread, after the click handler has
         // already checked its length.
         BaseActivity activity = WeShopLoginView.getActivity(this.clickListener.loginView);
         String phone = WeShopLoginView.getPhoneInput(this.clickListener.loginView).getText().toString();
         String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode." + ServerConfig.extension + "?phone=" + URLEncoder.encode(phone, "UTF-8") + ServerConfig.getCommonParams(activity);
         LoadResult result = new LoadResult(HttpClient.request(activity, url, 0, true, false).getJSONObject("StatusInfo"));
         // Only a failed StatusInfo or an exception reaches the user. Success is silent.
         if(!result.success) {
            WeShopLoginView.getUiHandler(this.clickListener.loginView).post(new SendCodeResultRunnable(this,result));
         }
      } catch (Exception e) {
         e.printStackTrace();
         WeShopLoginView.getUiHandler(this.clickListener.loginView).post(new Runnable() {
            public final void run() {
               WeShopLoginView.showMessage(clickListener.loginView, WeShopLoginView.getActivity(clickListener.loginView), WeShopLoginView.getActivity(clickListener.loginView).getString(R.string.load_failed));
            }
         });
      }

   }
}
