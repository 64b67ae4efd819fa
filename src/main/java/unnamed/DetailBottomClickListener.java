/*
 * Handles the detail view's bottom button in two ways. If the option panel is hidden, it shows the
 * panel, turns the arrow and animates the panel open. Otherwise, for a logged-in user, it opens an
 * action carrying the chosen SKU and count.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import cn.zhui.client3515053.view.WeShopDetailPageView;

public final class DetailBottomClickListener implements View.OnClickListener {
   private WeShopDetailPageView detailView;

   public DetailBottomClickListener(WeShopDetailPageView view) {
      this.detailView = view;
   }

   public final void onClick(View view) {
      if(WeShopDetailPageView.isOptionPanelHidden(this.detailView)) {
         WeShopDetailPageView.getOptionPanel(this.detailView).setVisibility(View.VISIBLE);
         // setRotation exists only from API 11, so on older devices the arrow stays unturned.
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            WeShopDetailPageView.getArrowView(this.detailView).setRotation(180.0F);
         }

         // Slides the option panel in from its full height in steps of 15
         (new ExpandAnimationTask(this.detailView)).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getOptionPanel(this.detailView).getHeight())), Integer.valueOf(15)});
      } else if(DensityUtil.isLoggedIn((Context)WeShopDetailPageView.getActivity(this.detailView))) {
         // Appends the SKU id and the count picker value to the page's own parameter, so "&id=7"
         // with SKU 5 and count 2 becomes "&id=7&SkuID=5&BuyCount=2". A user who is not logged in
         // gets nothing.
         String param = WeShopDetailPageView.getActionItem(this.detailView).actionParam + "&SkuID=" + WeShopDetailPageView.getSkuId(this.detailView) + "&BuyCount=" + WeShopDetailPageView.getCountPicker(this.detailView).getValue();
         ActionItem action = new ActionItem();
         action.type = 230;
         action.actionParam = param;
         ItemOpener.open(WeShopDetailPageView.getActivity(this.detailView), action, null);
      }

   }
}
