/*
 * Starts loading the friends' dynamics when tapped, running the load task on the user-info view's
 * activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class FriendDynamicClickListener
implements View.OnClickListener {
    private WeShopUserInfoView view;

    public FriendDynamicClickListener(WeShopUserInfoView weShopUserInfoView) {
        this.view = weShopUserInfoView;
    }

    public final void onClick(View view) {
        // A new ActionItem of type 262 is built per click and handed to FriendDynamicLoadTask with
        // 1 and null for the remaining arguments.
        ActionItem actionItem = new ActionItem();
        actionItem.type = 262;
        // Each tap needs a new task, because an AsyncTask instance can be executed only once.
        new FriendDynamicLoadTask(WeShopUserInfoView.getBaseActivity(this.view), actionItem, 1, null, null, null).execute();
    }
}
