/*
 * Click listener on the user info view's more-goods link: it sets type 200010 on the user's
 * goods.moreAction and opens that action with the view's base activity. A null goods or moreAction
 * makes the click throw.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class MoreGoodsLinkListener
implements View.OnClickListener {
    private UserInfo info;
    private WeShopUserInfoView view;

    public MoreGoodsLinkListener(WeShopUserInfoView weShopUserInfoView, UserInfo userInfo) {
        this.view = weShopUserInfoView;
        this.info = userInfo;
    }

    public final void onClick(View view) {
        // This overwrites the type on the shared moreAction object itself, so the new type stays
        // for any later use of that action.
        this.info.goods.moreAction.type = 200010;
        ItemOpener.open(WeShopUserInfoView.getBaseActivity(this.view), this.info.goods.moreAction, null);
    }
}
