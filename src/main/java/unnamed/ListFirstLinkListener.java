/*
 * Click handler that opens the action of the post at index 0 through ItemOpener.open. An empty
 * posts list makes get throw.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class ListFirstLinkListener
implements View.OnClickListener {
    private UserInfo info;
    private WeShopUserInfoView view;

    public ListFirstLinkListener(WeShopUserInfoView weShopUserInfoView, UserInfo userInfo) {
        this.view = weShopUserInfoView;
        this.info = userInfo;
    }

    public final void onClick(View view) {
        ItemOpener.open(WeShopUserInfoView.getBaseActivity(this.view), this.info.posts.items.get(0).action, null);
    }
}
