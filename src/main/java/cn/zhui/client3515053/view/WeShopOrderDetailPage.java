/*
 * Shows one order as a list that fills the space above a row of action buttons. The constructor
 * makes this page the activity's result listener and starts an OrderDetailLoader on a new thread.
 * The loader stores its answer through setResult and calls updateView, which posts the rebuild to
 * the handler. Every rebuild replaces the adapter and all the buttons.
 */
package cn.zhui.client3515053.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.ActionItem;
import unnamed.OrderDetailActionClickListener;
import unnamed.OrderDetailActivityResultListener;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailConfirmClickListener;
import unnamed.OrderDetailDismissListener;
import unnamed.OrderDetailInfo;
import unnamed.OrderDetailLoader;
import unnamed.OrderDetailSecondaryClickListener;

/** An order's detail: its goods and summary, and its actions as buttons below; loaded again when a page it opened says so (60235). */
public class WeShopOrderDetailPage extends LinearLayout {
    private final BaseActivity activity;
    private final Handler handler = new Handler();
    private final ListView listView;
    private final LinearLayout buttons;
    private OrderDetailInfo result;

    public WeShopOrderDetailPage(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView = new ListView(activity);
        listView.setId(R.id.order_detail_list);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        buttons = new LinearLayout(activity);
        addView(buttons);
        // Results of pages opened from here now come to this page, in place of any earlier
        // listener.
        activity.activityResultListener = new OrderDetailActivityResultListener(this);
        new Thread(createFetchTask(this)).start();
    }

    /** Shows the result loaded last; called on the loader's thread. */
    public void updateView() {
        // Copied before posting, so the posted task shows this result even if setResult replaces
        // the field before it runs.
        final OrderDetailInfo shown = result;
        handler.post(new Runnable() {
            public void run() {
                listView.setAdapter(new OrderDetailAdapter(WeShopOrderDetailPage.this, activity, shown));
                // Cleared so that a reload does not add a second row of buttons.
                buttons.removeAllViews();
                for (int i = 0; i < shown.actions.size(); i++) {
                    ActionItem action = shown.actions.get(i);
                    Button button = new Button(activity);
                    button.setText(action.title);
                    button.setEnabled(action.enabled);
                    // The first action gets the action listener with its item, the second gets the
                    // secondary listener with no item, and every later one gets the confirm
                    // listener. Three actions give action, secondary and confirm.
                    button.setOnClickListener(i == 0 ? new OrderDetailActionClickListener(WeShopOrderDetailPage.this, action)
                            : i == 1 ? new OrderDetailSecondaryClickListener(WeShopOrderDetailPage.this)
                            : new OrderDetailConfirmClickListener(WeShopOrderDetailPage.this, action));
                    // Width 0 with weight 1 shares the row equally among the buttons.
                    buttons.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                }
            }
        });
    }

    public static BaseActivity getState(WeShopOrderDetailPage p) { return p.activity; }
    public static Handler getHandler(WeShopOrderDetailPage p) { return p.handler; }
    public static OrderDetailInfo getResult(WeShopOrderDetailPage p) { return p.result; }
    public static void setResult(WeShopOrderDetailPage p, OrderDetailInfo result) { p.result = result; }
    /**
     * Each call returns a new loader, so a fresh fetch can be run for a reload.
     */
    public static Runnable createFetchTask(WeShopOrderDetailPage p) { return new OrderDetailLoader(p); }

    public static void showMessage(WeShopOrderDetailPage p, BaseActivity state, String message) {
        new AlertDialog.Builder(state).setMessage(message).setPositiveButton(R.string.dialog_ok, new OrderDetailDismissListener(p)).show();
    }
}
