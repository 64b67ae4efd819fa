package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.OptionListActivity;
import cn.zhui.client3515053.component.LayoutRelative;

/**
 * Opens the page an action names, and shows what went wrong.
 */
public final class ItemOpener {
    /** Codes of the pages that no given file numbers; the server offers them as items. */
    public static final int OPTIONS = 200011;

    public static void open(Context context, ActionItem action, InnerItem inner) {
        if (action == null) return;
        switch (action.type) {
            case OPTIONS:
                context.startActivity(new Intent(context, OptionListActivity.class));
                return;
            case 101: // the user's conversations
                context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", action));
                return;
        }
        new ActionLaunchTask(context, action, "", 0, 1, inner, null, null).execute();
    }

    /** Opens an action with extra parameters; with a layout the page is drawn into it. */
    public static void openWithFlag(Context context, ActionItem action, String extras, LayoutRelative layout, RelativeLayout.LayoutParams params) {
        new ActionLaunchTask(context, action, extras, 0, layout == null ? 1 : -1, null, layout, params).execute();
    }

    public static void showError(Activity activity, String message, LoadResult status) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
