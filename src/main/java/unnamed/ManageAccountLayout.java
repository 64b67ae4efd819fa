package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3515053.ManageAccountActivity;

public final class ManageAccountLayout extends RelativeLayout {
    final ManageAccountActivity activity;

    public ManageAccountLayout(ManageAccountActivity activity, Context context) {
        super(context);
        this.activity = activity;
        this.inflate(context, 2130903147, this);
        activity.listView = (ListView)this.findViewById(2131362149);
        activity.listView.setDividerHeight(1);
        String usernameItem = activity.getString(2131165349);
        String passwordItem = activity.getString(2131165249);
        String loginItem = activity.getString(2131165351);
        String userInfoItem = activity.getString(2131165352);
        activity.listView.setAdapter(new ArrayAdapter(activity, 17367043, new String[]{usernameItem, passwordItem, loginItem, userInfoItem}));
        activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
        activity.showTitle(this.getResources().getString(2131165283), null);
    }
}
