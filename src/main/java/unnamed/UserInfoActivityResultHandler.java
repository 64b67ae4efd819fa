/*
 * Reacts to activities started from the user page with request code 60234. Result 10099 carrying
 * isFromUserInfo set to true finishes the page. After that, the view's current action decides the
 * rest: 232 reloads the data directly, and 200009 refreshes the shop info on a worker thread
 * through UserInfoRefreshTask. The action checks run even after finish has been called.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class UserInfoActivityResultHandler
  implements ActivityResultListener
{
  final WeShopUserInfoView view;

  public UserInfoActivityResultHandler(WeShopUserInfoView view)
  {
    this.view = view;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 60234)
    {
      if ((resultCode == 10099) && (data != null) && (data.getBooleanExtra("isFromUserInfo", false)))
      {
        WeShopUserInfoView.getBaseActivity(this.view).finish();
      }
      if (WeShopUserInfoView.getCurrentAction(this.view) == 232)
      {
        WeShopUserInfoView.reloadData(this.view);
      }

      if (WeShopUserInfoView.getCurrentAction(this.view) == 200009)
        new Thread(new UserInfoRefreshTask(this)).start();
    }
  }
}
