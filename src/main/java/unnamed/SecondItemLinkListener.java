package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class SecondItemLinkListener
implements View.OnClickListener {
    private UserInfo info;
    private WeShopUserInfoView view;

    public SecondItemLinkListener(WeShopUserInfoView weShopUserInfoView, UserInfo userInfo) {
        this.view = weShopUserInfoView;
        this.info = userInfo;
    }

    public final void onClick(View view) {
        // Opens the goods item at index 2. The list needs at least three items or get throws.
        ItemOpener.open(WeShopUserInfoView.getBaseActivity(this.view), this.info.goods.items.get(2).action, null);
    }
}
