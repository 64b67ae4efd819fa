/*
 * Fades out the row of a comment being deleted over 500 ms, and FadeOutEndListener removes the
 * item when the fade ends.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.zhui.client3515053.view.WeShopDetailPageView;

final class FadeOutRunnable implements Runnable {
   final DeleteCommentTask task;

   FadeOutRunnable(DeleteCommentTask task) {
      this.task = task;
   }

   public final void run() {
      AlphaAnimation animation;
      (animation = new AlphaAnimation(1.0F, 0.0F)).setDuration(500L);
      animation.setAnimationListener(new FadeOutEndListener(this));
      // Child indexes count from the first visible row, so adapter position 7 with row 5 first
      // visible animates child 2.
      WeShopDetailPageView.getCommentListView(this.task.clickHandler.adapter.detailView).getChildAt(this.task.clickHandler.position - WeShopDetailPageView.getCommentListView(this.task.clickHandler.adapter.detailView).getFirstVisiblePosition()).startAnimation(animation);
   }
}
