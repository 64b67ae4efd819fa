/*
 * Loads the user-info data filtered by FilterType=6 when tapped. It builds an action of type 232,
 * records that type on the view, and runs a load task on the view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class FilterType6ClickListener
  implements View.OnClickListener
{
  private WeShopUserInfoView view;

  public FilterType6ClickListener(WeShopUserInfoView paramWeShopUserInfoView)
  {
    this.view = paramWeShopUserInfoView;
  }

  public final void onClick(View paramView) {
    ActionItem action = new ActionItem();
    // The action is recorded before loading so that UserInfoActivityResultHandler reloads the data
    // when this screen returns.
    action.type = 232;
    WeShopUserInfoView.setCurrentAction(this.view, 232);
    action.actionParam = "FilterType=6";
    // A new action and task are made for each tap, since an AsyncTask instance can be executed
    // only once.
    new LoadTask(WeShopUserInfoView.getBaseActivity(this.view), action, 1, null, null, null).execute();
  }
}
