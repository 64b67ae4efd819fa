/*
 * Loads a user page's avatar into a RoundImageView: run first sets the view's current action, then
 * asks the activity's imageLoader for the resized avatar URL.
 */
package unnamed;

import cn.zhui.client3515053.component.RoundImageView;
import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class UserInfoAvatarLoader
implements Runnable {
    private UserInfo info;
    private RoundImageView avatar;
    private WeShopUserInfoView view;

    public UserInfoAvatarLoader(WeShopUserInfoView weShopUserInfoView, UserInfo userInfo, RoundImageView roundImageView) {
        this.view = weShopUserInfoView;
        this.info = userInfo;
        this.avatar = roundImageView;
    }

    /**
     * The view's action type is set before the load starts. The avatar is requested as a square
     * image at 70dp, the same size for the URL and both decode bounds, with no placeholder image
     * passed.
     */
    public final void run() {
        WeShopUserInfoView.setCurrentAction(this.view, 200009);
        // The avatar comes from info.user, the nested UserInfo, so that field must be non-null;
        // dipToPx is called three times with the same 70dp and gives the same size each time.
        WeShopUserInfoView.getBaseActivity(this.view).imageLoader.loadImage(WeShopUserInfoView.getBaseActivity(this.view), ApiClient.resizeImageUrl(WeShopUserInfoView.getBaseActivity(this.view), this.info.user.avatarUrl, DensityUtil.dipToPx(WeShopUserInfoView.getBaseActivity(this.view), 70.0f)), this.avatar, DensityUtil.dipToPx(WeShopUserInfoView.getBaseActivity(this.view), 70.0f), DensityUtil.dipToPx(WeShopUserInfoView.getBaseActivity(this.view), 70.0f), null, 0);
    }
}
