/*
 * When tapped, opens a bare action of a fixed type from the user info view, after first recording
 * that type on the view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class ActionTypeClickListener
  implements View.OnClickListener
{
  private WeShopUserInfoView view;
  private int actionType;

  public ActionTypeClickListener(WeShopUserInfoView paramWeShopUserInfoView, int paramInt)
  {
    this.view = paramWeShopUserInfoView;
    this.actionType = paramInt;
  }

  /**
   * The action is recorded before opening so that onActivityResult can choose the follow-up. The
   * item carries only a type, with no parameters.
   */
  public final void onClick(View paramView) {
    // A new item keeps every other field at its default: empty strings, zero ids, and keepHistory
    // and enabled both true.
    ActionItem localActionItem = new ActionItem();
    localActionItem.type = this.actionType;
    WeShopUserInfoView.setCurrentAction(this.view, this.actionType);
    ItemOpener.open(WeShopUserInfoView.getBaseActivity(this.view), localActionItem, null);
  }
}
