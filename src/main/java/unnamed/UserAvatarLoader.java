/*
 * Loads the account's avatar into the user page's avatar view through the activity's image loader.
 * It requests an image resized to 70 dp in pixels, using that size for both width and height. The
 * account is read when this runs, so it must already be set by then.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class UserAvatarLoader
  implements Runnable
{
  private WeShopUserInfoView view;

  public UserAvatarLoader(WeShopUserInfoView view)
  {
    this.view = view;
  }

  public final void run() {
    WeShopUserInfoView.getBaseActivity(this.view).imageLoader.loadImage(WeShopUserInfoView.getBaseActivity(this.view), ApiClient.resizeImageUrl(WeShopUserInfoView.getBaseActivity(this.view), WeShopUserInfoView.getAccount(this.view).avatarUrl, DensityUtil.dipToPx(WeShopUserInfoView.getBaseActivity(this.view), 70.0F)), WeShopUserInfoView.getAvatarView(this.view), DensityUtil.dipToPx(WeShopUserInfoView.getBaseActivity(this.view), 70.0F), DensityUtil.dipToPx(WeShopUserInfoView.getBaseActivity(this.view), 70.0F), null, 0);
  }
}
