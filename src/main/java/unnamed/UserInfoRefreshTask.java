/*
 * Fetches user info on a worker thread and, on a success status, posts a UserInfoRefreshUiUpdater
 * to the view's UI handler. An error status changes nothing on screen, and an exception is only
 * printed.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3515053.view.WeShopUserInfoView;

final class UserInfoRefreshTask
  implements Runnable
{
  final UserInfoActivityResultHandler handler;

  UserInfoRefreshTask(UserInfoActivityResultHandler handler)
  {
    this.handler = handler;
  }

  public final void run() {
    try {
      UserInfoResult result = ApiClient.fetchUserInfo((Context)WeShopUserInfoView.getBaseActivity(this.handler.view));
      if (result.status.success)
        WeShopUserInfoView.getUiHandler(this.handler.view).post(new UserInfoRefreshUiUpdater(this, result));
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
