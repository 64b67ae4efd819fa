/*
 * Click handler that builds a new ActionItem of type 200009 whose parameter carries the user's
 * uid, then hands it to ItemOpener.open in the view's base activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class ChatClickListener
implements View.OnClickListener {
    private UserInfo info;
    private WeShopUserInfoView view;

    public ChatClickListener(WeShopUserInfoView weShopUserInfoView, UserInfo userInfo) {
        this.view = weShopUserInfoView;
        this.info = userInfo;
    }

    public final void onClick(View view) {
        ActionItem actionItem = new ActionItem();
        actionItem.type = 200009;
        // For uid 42 the parameter reads "&hpUid=42".
        actionItem.actionParam = "&hpUid=" + this.info.user.uid;
        ItemOpener.open(WeShopUserInfoView.getBaseActivity(this.view), actionItem, null);
    }
}
