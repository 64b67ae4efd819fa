/*
 * Fetches logistics data for the clicked item's parameter on a worker thread. It then dismisses
 * the loading dialog and posts LogisticRefreshTask with the result to the UI handler. On an
 * exception the dialog is still dismissed, but nothing is posted.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopLogisticView;

final class LogisticQueryRunnable implements Runnable {
   final LogisticItemClickListener clickListener;

   LogisticQueryRunnable(LogisticItemClickListener listener) {
      this.clickListener = listener;
   }

   public final void run() {
      try {
         LogisticData data = ApiClient.getLogistics(WeShopLogisticView.getActivity(clickListener.logisticView), clickListener.item.actionParam);
         WeShopLogisticView.getLoadingDialog(clickListener.logisticView).dismiss();
         WeShopLogisticView.getUiHandler(clickListener.logisticView).post(new LogisticRefreshTask(this,data));
      } catch (Exception e) {
         WeShopLogisticView.getLoadingDialog(clickListener.logisticView).dismiss();
         e.printStackTrace();
      }

   }
}
