/*
 * Click handler that passes the footer action of its user info to ItemOpener.open, in the base
 * activity of its WeShopUserInfoView.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class FooterLinkListener
implements View.OnClickListener {
    private UserInfo info;
    private WeShopUserInfoView view;

    public FooterLinkListener(WeShopUserInfoView weShopUserInfoView, UserInfo userInfo) {
        this.view = weShopUserInfoView;
        this.info = userInfo;
    }

    public final void onClick(View view) {
        ItemOpener.open(WeShopUserInfoView.getBaseActivity(this.view), this.info.footer.action, null);
    }
}
