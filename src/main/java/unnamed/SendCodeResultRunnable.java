/*
 * Shows a failed code request's status message on the UI thread, using the login view's
 * showMessage and the activity reached through the request's click listener.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopLoginView;

final class SendCodeResultRunnable implements Runnable {
   private SendCodeRunnable request;
   private LoadResult result;

   SendCodeResultRunnable(SendCodeRunnable request, LoadResult result) {
      this.request = request;
      this.result = result;
   }

   public final void run() {
      WeShopLoginView.showMessage(this.request.clickListener.loginView, WeShopLoginView.getActivity(this.request.clickListener.loginView), this.result.message);
   }
}
