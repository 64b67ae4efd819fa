/*
 * Builds the manage-account screen: it inflates manage_account into this view, fills its list with
 * four plain text entries, routes taps to ManageAccountItemClickListener, and sets the title.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3515053.ManageAccountActivity;
import cn.zhui.client3515053.R;

public final class ManageAccountLayout extends RelativeLayout {
    final ManageAccountActivity activity;

    public ManageAccountLayout(ManageAccountActivity activity, Context context) {
        super(context);
        this.activity = activity;
        this.inflate(context, R.layout.manage_account, this);
        // The list view is stored on the activity, so the activity can reach it as well as this
        // layout.
        activity.listView = (ListView)this.findViewById(R.id.account_list);
        // This gives a divider of 1 pixel between entries.
        activity.listView.setDividerHeight(1);
        String usernameItem = activity.getString(R.string.change_username);
        String passwordItem = activity.getString(R.string.modify_password);
        String loginItem = activity.getString(R.string.switch_account);
        String userInfoItem = activity.getString(R.string.user_info);
        // The array order fixes the item positions that ManageAccountItemClickListener switches
        // on.
        activity.listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, new String[]{usernameItem, passwordItem, loginItem, userInfoItem}));
        activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
        activity.showTitle(this.getResources().getString(R.string.manage_account), null);
    }
}
