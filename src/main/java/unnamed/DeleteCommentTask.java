/*
 * Runs on a worker thread started by the delete listener. The request is made here, and only the
 * posted runnables touch the UI, through the view's handler.
 */
package unnamed;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopDetailPageView;

/**
 * Deletes the clicked comment through ApiClient on a worker thread and posts the outcome to the UI
 * handler.
 */
final class DeleteCommentTask implements Runnable {
   final DeleteClickListener clickHandler;

   DeleteCommentTask(DeleteClickListener listener) {
      this.clickHandler = listener;
   }

   public final void run() {
      try {
         // The comment is identified by its commentId. The call may throw, which sends control to
         // the catch block.
         LoadResult result = ApiClient.deleteComment(WeShopDetailPageView.getActivity(clickHandler.adapter.detailView), clickHandler.item.commentId);
         // A failed result shows the server message, and a success fades the row out. An exception
         // shows the load_failed text.
         if(!result.success) {
            WeShopDetailPageView.getUiHandler(clickHandler.adapter.detailView).post(new DeleteCommentErrorRunnable(this,result));
         } else {
            // FadeOutRunnable is given this task, whose clickHandler carries the adapter, the
            // comment and the row position.
            WeShopDetailPageView.getUiHandler(clickHandler.adapter.detailView).post(new FadeOutRunnable(this));
         }
      } catch (Exception e) {
         e.printStackTrace();
         // The anonymous runnable reaches the same view and activity as the other paths; the stack
         // trace is printed before it is posted.
         WeShopDetailPageView.getUiHandler(clickHandler.adapter.detailView).post(new Runnable() {
            public void run() {
               WeShopDetailPageView.showMessage(clickHandler.adapter.detailView, WeShopDetailPageView.getActivity(clickHandler.adapter.detailView), WeShopDetailPageView.getActivity(clickHandler.adapter.detailView).getString(R.string.load_failed));
            }
         });
      }

   }
}
