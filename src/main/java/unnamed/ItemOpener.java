/*
 * Maps an ActionItem's type code to a screen. Some codes start an activity directly with the
 * action as the "ActionItem" extra, some start it for result with request code 60234, and others
 * hand off to a task object whose execute decides. Any type not listed, including 0, falls through
 * to ActionLaunchTask. The class also builds the failure dialog: failureChoices and showError must
 * agree on order, because showError maps a tapped index back to status.items, then Retry, then
 * Close.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.MyCouponActivity;
import cn.zhui.client3515053.OptionListActivity;
import cn.zhui.client3515053.MediaPlayerActivity;
import cn.zhui.client3515053.HtmlModeActivity;
import cn.zhui.client3515053.PaylistActivity;
import cn.zhui.client3515053.WeShopArgueActivity;
import cn.zhui.client3515053.component.LayoutRelative;

/**
 * Opens the page an action names, and shows what went wrong.
 */
public final class ItemOpener {
    /** Codes of the pages that no given file numbers; the stand-in offers each on the home. */
    public static final int SHOP_HOME = 290, COMMODITY = 291, PRODUCT = 292;
    /**
     * Type codes compared against ActionItem.type. Each value must stay unique, because they are
     * switch labels and duplicates would not compile.
     */
    public static final int OPTIONS = 200011;
    public static final int COUPONS = 200012;
    public static final int PHONE_LOGIN = 400001;
    public static final int MEDIA = 200013;
    public static final int SHAKE = 200014;
    public static final int PERSONAL_CENTER = 400002;
    public static final int CONTENT = 200025, HTML_MODE = 200026, WEB_PAGE = 200027;
    public static final int COMMENTS = 200015, EVALUATION = 200016;
    public static final int CART = 200020;
    public static final int LINK_LIST = 200040, IMAGE_GRID = 200041, FULL_LIST = 200042, IMAGE_TEXT_GRID = 200043, FAVORITES = 200044;
    public static final int AROUND = 200035, MAP_LIST = 200036, GMAP_LIST = 200037;
    public static final int ORDER_DETAIL = 200060, LOGISTICS = 200061, ARGUE = 200062, PAY_LIST = 200063;
    public static final int MODULE = 200050;
    public static final int POST = 200170, PERSON = 200171;

    /**
     * Null actions are ignored. A context that is not an Activity works only for branches using
     * startActivity; the startActivityForResult branches cast it and throw ClassCastException
     * otherwise.
     */
    public static void open(Context context, ActionItem action, InnerItem inner) {
        if (action == null) return;
        switch (action.type) {
            case OPTIONS:
                // Only this branch drops the action; OptionListActivity gets no extras.
                context.startActivity(new Intent(context, OptionListActivity.class));
                return;
            case COUPONS:
                context.startActivity(new Intent(context, MyCouponActivity.class).putExtra("ActionItem", action));
                return;
            // All these codes start BaseActivity with only the action attached, without waiting
            // for a result.
            case 101: // the user's conversations
            case 210: // the user's delivery addresses
            case 211: // a new delivery address
            case PHONE_LOGIN:
            case 230: // buy: the order submit page
            case CART:
            case CONTENT:
            case WEB_PAGE:
            case LINK_LIST:
            case IMAGE_GRID:
            case FULL_LIST:
            case IMAGE_TEXT_GRID:
            case FAVORITES:
            case AROUND:
            case MAP_LIST:
            case GMAP_LIST:
            case POST:
            case PERSON:
                context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", action));
                return;
            // Code 200010 and SHOP_HOME share one path through ShopHomeLoadTask, with no layout or
            // layout params.
            case 200010: // more goods: the shop's goods, as its home shows them
            case SHOP_HOME:
                new ShopHomeLoadTask(context, action, 1, inner, null, null).execute();
                return;
            case COMMODITY:
            case PRODUCT:
                // Product pages also carry the inner context and are started for result, so the
                // caller's onActivityResult sees code 60234 when they close.
                Intent intent = new Intent(context, BaseActivity.class).putExtra("ActionItem", action).putExtra("InnerItem", inner);
                ((Activity) context).startActivityForResult(intent, 60234);
                return;
            case MEDIA:
                context.startActivity(new Intent(context, MediaPlayerActivity.class).putExtra("ActionItem", action));
                return;
            case SHAKE:
                // Shake reuses BaseActivity, marked only by the boolean "Shake" extra.
                context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", action).putExtra("Shake", true));
                return;
            case 200009: // the user's page
                new UserInfoLaunchTask(context, action, "", 1, inner, null, null).execute();
                return;
            case 232: // the orders of a filter
                // LoadTask in mode 1 starts the orders page for result; see LoadTask.execute.
                new LoadTask(context, action, 1, inner, null, null).execute();
                return;
            case PERSONAL_CENTER:
                new OpenPageTask(context, action, 1, inner, null, null).execute();
                return;
            case HTML_MODE:
                context.startActivity(new Intent(context, HtmlModeActivity.class).putExtra("ActionItem", action));
                return;
            case COMMENTS:
            case EVALUATION:
            case ORDER_DETAIL:
            case LOGISTICS:
                ((Activity) context).startActivityForResult(new Intent(context, BaseActivity.class).putExtra("ActionItem", action), 60234);
                return;
            case ARGUE:
                ((Activity) context).startActivityForResult(new Intent(context, WeShopArgueActivity.class).putExtra("ActionItem", action), 60234);
                return;
            case PAY_LIST:
                ((Activity) context).startActivityForResult(new Intent(context, PaylistActivity.class).putExtra("ActionItem", action)
                        .putExtra("PayTypeList", action.payTypeList), 60234);
                return;
            case MODULE:
                new LoadModuleTask(context, action, "", 1, inner, null, null).execute();
                return;
            case 262: // the friends' dynamics
                new FriendDynamicLoadTask(context, action, 1, inner, null, null).execute();
                return;
        }
        // Reached only when no case returned. The action goes to ActionLaunchTask with no extras,
        // layout or params.
        new ActionLaunchTask(context, action, "", 0, 1, inner, null, null).execute();
    }

    /** Opens an action with extra parameters; with a layout the page is drawn into it. */
    public static void openWithFlag(Context context, ActionItem action, String extras, LayoutRelative layout, RelativeLayout.LayoutParams params) {
        // Passes 1 when there is no layout and -1 when there is one. Unlike open, no inner context
        // is passed.
        new ActionLaunchTask(context, action, extras, 0, layout == null ? 1 : -1, null, layout, params).execute();
    }

    /** A failed answer's choices: its entries, then Retry unless the answer is the end, then Close. */
    public static CharSequence[] failureChoices(Context context, LoadResult status) {
        // Example: two entries with isEnd false give [first, second, Retry, Close]; with isEnd
        // true they give [first, second, Close].
        java.util.ArrayList<CharSequence> choices = new java.util.ArrayList<CharSequence>();
        // A null status throws NullPointerException here; showError checks for null before
        // calling.
        for (ActionItem action : status.items) choices.add(action.title);
        if (!status.isEnd) choices.add(context.getString(cn.zhui.client3515053.R.string.retry));
        choices.add(context.getString(cn.zhui.client3515053.R.string.close));
        return choices.toArray(new CharSequence[0]);
    }

    /** A failure's message; an answer's entries are listed as a page's reload failure lists them: each opens, then Retry
     *  (the page reloads) unless the answer is the end, then Close. */
    public static void showError(final Activity activity, String message, final LoadResult status) {
        // Without entries the message becomes a plain OK dialog, so this method never calls
        // failureChoices with an empty list.
        if (status == null || status.items.isEmpty()) {
            new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
            return;
        }
        new AlertDialog.Builder(activity).setTitle(message).setItems(failureChoices(activity, status), new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                // An index below the entry count opens that entry. The index equal to the count is
                // Retry only when isEnd is false, because only then did failureChoices put Retry
                // there; otherwise it is Close, and nothing runs.
                if (which < status.items.size()) open(activity, status.items.get(which), null);
                else if (which == status.items.size() && !status.isEnd && activity instanceof BaseActivity) ((BaseActivity) activity).onSwitch();
            }
        }).show();
    }
}
