/*
 * Click handler that passes the header action of its user info to ItemOpener.open, in the base
 * activity of its WeShopUserInfoView.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class HeaderLinkListener
implements View.OnClickListener {
    private UserInfo info;
    private WeShopUserInfoView view;

    public HeaderLinkListener(WeShopUserInfoView weShopUserInfoView, UserInfo userInfo) {
        this.view = weShopUserInfoView;
        this.info = userInfo;
    }

    public final void onClick(View view) {
        ItemOpener.open(WeShopUserInfoView.getBaseActivity(this.view), this.info.header.action, null);
    }
}
