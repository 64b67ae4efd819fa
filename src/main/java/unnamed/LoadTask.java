/*
 * Builds the BaseActivity intent for an orders action. It copies the action whole, and also its
 * zid, actionId, sourceId and actionParam as separate extras, along with the inner context. The
 * container and layout params are accepted but not stored, so execute never draws into a layout.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.component.LayoutRelative;

/**
 * Opens the orders page (232) of the action's filter; the page loads its orders itself. Mode 0
 * starts it, mode 1 starts it for a result.
 */
public final class LoadTask {
    private final Context context;
    private final ActionItem action;
    private final int mode;
    private final InnerItem innerItem;

    public LoadTask(Context context, ActionItem action, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.action = action;
        this.mode = mode;
        this.innerItem = innerItem;
    }

    public void execute() {
        Intent intent = new Intent(context, BaseActivity.class);
        intent.putExtra("ActionItem", action);
        intent.putExtra("ZID", action.zid);
        intent.putExtra("ActionID", action.actionId);
        intent.putExtra("SourceID", action.sourceId);
        intent.putExtra("ActionParam", action.actionParam);
        intent.putExtra("InnerItem", innerItem);
        // Without keepHistory the page gets FLAG_ACTIVITY_NO_HISTORY, so it leaves the back stack
        // once the user navigates away. setFlags replaces any other flags already on the intent.
        if (!action.keepHistory) intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // A mode other than 0 or 1 builds the intent but starts nothing. Mode 1 casts the context,
        // so it needs an Activity.
        if (mode == 0) context.startActivity(intent);
        else if (mode == 1) ((Activity) context).startActivityForResult(intent, 60234);
    }
}
