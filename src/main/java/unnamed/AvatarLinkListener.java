/*
 * Click handler that passes the profile action of its user info to ItemOpener.open, in the base
 * activity of its WeShopUserInfoView, with a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class AvatarLinkListener
implements View.OnClickListener {
    private UserInfo info;
    private WeShopUserInfoView view;

    public AvatarLinkListener(WeShopUserInfoView weShopUserInfoView, UserInfo userInfo) {
        this.view = weShopUserInfoView;
        this.info = userInfo;
    }

    public final void onClick(View view) {
        ItemOpener.open(WeShopUserInfoView.getBaseActivity(this.view), this.info.profile.action, null);
    }
}
