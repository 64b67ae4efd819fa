/*
 * Click handler that opens the action of the goods item at index 1 through ItemOpener.open. A
 * goods list with fewer than two items makes get throw.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class FirstItemLinkListener
implements View.OnClickListener {
    private UserInfo info;
    private WeShopUserInfoView view;

    public FirstItemLinkListener(WeShopUserInfoView weShopUserInfoView, UserInfo userInfo) {
        this.view = weShopUserInfoView;
        this.info = userInfo;
    }

    public final void onClick(View view) {
        ItemOpener.open(WeShopUserInfoView.getBaseActivity(this.view), this.info.goods.items.get(1).action, null);
    }
}
