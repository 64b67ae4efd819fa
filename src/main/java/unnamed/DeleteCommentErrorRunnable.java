/*
 * Reaches the detail view through the task's listener and its adapter, then shows the message with
 * the view's static showMessage, passing in the view's activity.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopDetailPageView;

/**
 * Posted only when the delete result reports failure. Shows that result's message on the UI
 * thread.
 */
final class DeleteCommentErrorRunnable implements Runnable {
   private DeleteCommentTask task;
   private LoadResult result;

   DeleteCommentErrorRunnable(DeleteCommentTask task, LoadResult result) {
      this.task = task;
      this.result = result;
   }

   public final void run() {
      WeShopDetailPageView.showMessage(this.task.clickHandler.adapter.detailView, WeShopDetailPageView.getActivity(this.task.clickHandler.adapter.detailView), this.result.message);
   }
}
