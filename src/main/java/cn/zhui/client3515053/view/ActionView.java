package cn.zhui.client3515053.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ImageItem;

/**
 * A page the server defines: its rows and buttons.
 */
public class ActionView extends LinearLayout {
    public ActionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void render(BaseActivity activity, ActionItem action, ActionGroup group, int mode) {
        for (ImageItem item : group.items) {
            TextView row = new TextView(activity);
            row.setText(item.title);
            addView(row);
        }
    }
}
