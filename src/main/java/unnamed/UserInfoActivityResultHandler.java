package unnamed;

import android.content.Intent;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class UserInfoActivityResultHandler
  implements ActivityResultListener
{
  final WeShopUserInfoView view;

  public UserInfoActivityResultHandler(WeShopUserInfoView paramWeShopUserInfoView)
  {
    this.view = paramWeShopUserInfoView;
  }

  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
    // Only results for request code 60234 are handled; others are ignored.
    if (paramInt1 == 60234)
    {
      // Finishes only when the returned intent carries isFromUserInfo = true; a null intent is
      // skipped.
      if ((paramInt2 == 10099) && (paramIntent != null) && (paramIntent.getBooleanExtra("isFromUserInfo", false)))
      {
        WeShopUserInfoView.getBaseActivity(this.view).finish();
      }
      // The follow-up depends on the action recorded by the listener that opened the screen: 232
      // reloads, and 200009 refetches on a worker thread.
      if (WeShopUserInfoView.getCurrentAction(this.view) == 232)
      {
        WeShopUserInfoView.reloadData(this.view);
      }

      if (WeShopUserInfoView.getCurrentAction(this.view) == 200009)
        new Thread(new UserInfoRefreshTask(this)).start();
    }
  }
}
