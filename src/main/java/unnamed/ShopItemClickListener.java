package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class ShopItemClickListener
  implements View.OnClickListener
{
  private WeShopUserInfoView view;
  private UserInfo item;

  public ShopItemClickListener(WeShopUserInfoView paramWeShopUserInfoView, UserInfo paramUserInfo)
  {
    this.view = paramWeShopUserInfoView;
    this.item = paramUserInfo;
  }

  /**
   * Opens the action of the first link in the user's link group, so that group must hold at least
   * one item.
   */
  public final void onClick(View paramView) {
    ItemOpener.open(WeShopUserInfoView.getBaseActivity(this.view), ((LinkItem)this.item.linkGroup.items.get(0)).action, null);
  }
}
