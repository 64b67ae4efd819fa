/*
 * Finishes deleting a comment once its fade-out ends. It removes the item from the reply adapter's
 * list and refreshes the comment adapter. When the list is left empty, it swaps the comment panel
 * for the empty view with a no-comments message. It reaches the adapter through the runnable, its
 * task and that task's click handler.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopDetailPageView;

final class FadeOutEndListener implements Animation.AnimationListener {
   private FadeOutRunnable runnable;

   FadeOutEndListener(FadeOutRunnable runnable) {
      this.runnable = runnable;
   }

   public final void onAnimationRepeat(Animation animation) {
   }

   public final void onAnimationStart(Animation animation) {
   }

   public final void onAnimationEnd(Animation animation) {
      this.runnable.task.clickHandler.adapter.items.remove(this.runnable.task.clickHandler.item);
      WeShopDetailPageView.getCommentAdapter(this.runnable.task.clickHandler.adapter.detailView).notifyDataSetChanged();
      if(this.runnable.task.clickHandler.adapter.items.size() <= 0) {
         WeShopDetailPageView.getCommentPanel(this.runnable.task.clickHandler.adapter.detailView).setVisibility(View.GONE);
         WeShopDetailPageView.getEmptyView(this.runnable.task.clickHandler.adapter.detailView).setVisibility(View.VISIBLE);
         WeShopDetailPageView.getEmptyTextView(this.runnable.task.clickHandler.adapter.detailView).setText(R.string.no_comments);
      }

   }
}
