/*
 * On click, opens the action of the first link in the user info's link group through ItemOpener,
 * using the user page's activity. The group must hold at least one item.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class ShopItemClickListener
  implements View.OnClickListener
{
  private WeShopUserInfoView view;
  private UserInfo info;

  public ShopItemClickListener(WeShopUserInfoView view, UserInfo info)
  {
    this.view = view;
    this.info = info;
  }

  public final void onClick(View v) {
    ItemOpener.open(WeShopUserInfoView.getBaseActivity(this.view), this.info.linkGroup.items.get(0).action, null);
  }
}
