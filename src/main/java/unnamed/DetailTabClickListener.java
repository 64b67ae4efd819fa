/*
 * Click handler that switches the detail view to tab index 0, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopDetailPageView;

public final class DetailTabClickListener implements View.OnClickListener {
   private WeShopDetailPageView detailView;

   public DetailTabClickListener(WeShopDetailPageView view) {
      this.detailView = view;
   }

   public final void onClick(View view) {
      this.detailView.setTab(0);
   }
}
