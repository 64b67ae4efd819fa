/*
 * Applies refreshed user info on the UI thread. It stores the response's shop info on the view.
 * When both the shop info and its shop exist, it shows the shop layout and binds the shop and its
 * details; otherwise it hides the layout.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopUserInfoView;

final class UserInfoRefreshUiUpdater
  implements Runnable
{
  private UserInfoRefreshTask task;
  private UserInfoResult response;

  UserInfoRefreshUiUpdater(UserInfoRefreshTask task, UserInfoResult response)
  {
    this.task = task;
    this.response = response;
  }

  public final void run() {
    // The value is stored first because the checks below read it back from the view, so a null
    // shop info from the response hides the layout.
    WeShopUserInfoView.setShopInfo(this.task.handler.view, this.response.shopInfo);
    if ((WeShopUserInfoView.getShopInfo(this.task.handler.view) != null) && (WeShopUserInfoView.getShopInfo(this.task.handler.view).shop != null)) {
      WeShopUserInfoView.getShopLayout(this.task.handler.view).setVisibility(View.VISIBLE);
      this.task.handler.view.bindShop(WeShopUserInfoView.getShopInfo(this.task.handler.view).shop, WeShopUserInfoView.getShopInfo(this.task.handler.view).shop.details);
    } else {
      WeShopUserInfoView.getShopLayout(this.task.handler.view).setVisibility(View.GONE);
    }
  }
}
