/*
 * Shows the user's orders as a list under a home button, with a loading footer that starts hidden.
 * The constructor builds the views and starts loadTask on a new thread. The load task, scroll
 * listener and update runnable reach this view's state only through the static accessors, and they
 * return list changes to the UI by posting through handler with postOrderListUpdate. Paging state
 * is pageIndex, which starts at 1 and is advanced by nextPage, and the page count of the last
 * loaded result. The volatile loading flag lets a write on one thread be seen on another.
 */
package cn.zhui.client3515053.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.ItemOpener;
import unnamed.ItemRenderer;
import unnamed.MyOrderHomeClickListener;
import unnamed.MyOrderScrollListener;
import unnamed.OrderDismissListener;
import unnamed.OrderInfo;
import unnamed.OrderListAdapter;
import unnamed.OrderListResult;
import unnamed.OrderListUpdateRunnable;
import unnamed.OrderLoadRunnable;

/** The user's orders of the action's filter (type 232), twenty a page; a row opens its order. */
public class WeShopMyOrderView extends LinearLayout {
    private final BaseActivity activity;
    /**
     * Created with the view, so it is bound to the constructing thread's Looper, and runnables
     * posted from the loader thread run there.
     */
    private final Handler handler = new Handler();
    private final ListView listView;
    private final TextView loadingFooter;
    /**
     * Final: the list object handed out by getOrders is never replaced, only its contents.
     */
    private final ArrayList<OrderInfo> orders = new ArrayList<OrderInfo>();
    private final Runnable loadTask = new OrderLoadRunnable(this);
    /**
     * Wraps a MyOrderScrollListener on this view and is installed as the list's scroll listener
     * below.
     */
    private final ItemRenderer itemRenderer = new ItemRenderer(new MyOrderScrollListener(this));
    private OrderListResult orderData;
    private OrderListAdapter adapter;
    /**
     * Pages count from 1.
     */
    private int pageIndex = 1;
    /**
     * -1 means no item has been recorded yet.
     */
    private int lastVisibleItem = -1;
    private volatile boolean loading;

    public WeShopMyOrderView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Button home = BaseActivity.button(activity, R.string.home, new MyOrderHomeClickListener(this));
        home.setId(R.id.orders_home);
        addView(home);
        listView = new ListView(activity);
        listView.setId(R.id.orders_list);
        // A height of 0 with weight 1 gives the list all the space left between the button and the
        // footer.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        loadingFooter = new TextView(activity);
        loadingFooter.setText(R.string.loading);
        // Hidden until loading shows it; showMessage hides it again.
        loadingFooter.setVisibility(GONE);
        addView(loadingFooter);
        listView.setOnScrollListener(itemRenderer);
        // The title is set only when the action has none, so an action's own title is kept.
        if (activity.currentAction.title.length() == 0) activity.setTitleText(activity.getString(R.string.my_orders));
        // Loading runs off the main thread, and its results come back through handler.
        new Thread(loadTask).start();
    }

    /** Opens the order. */
    public void showOrders(OrderInfo order) {
        // Opens the order's own action item in this activity.
        ItemOpener.open(activity, order.actionItem, null);
    }

    public static BaseActivity getActivity(WeShopMyOrderView v) { return v.activity; }
    public static Handler getHandler(WeShopMyOrderView v) { return v.handler; }
    public static ListView getListView(WeShopMyOrderView v) { return v.listView; }
    public static View getLoadingFooter(WeShopMyOrderView v) { return v.loadingFooter; }
    public static OrderListAdapter getAdapter(WeShopMyOrderView v) { return v.adapter; }
    public static void setOrderListAdapter(WeShopMyOrderView v, OrderListAdapter adapter) { v.adapter = adapter; }
    public static ItemRenderer getItemRenderer(WeShopMyOrderView v) { return v.itemRenderer; }
    public static int getLastVisibleItem(WeShopMyOrderView v) { return v.lastVisibleItem; }
    public static void setLastVisibleItem(WeShopMyOrderView v, int item) { v.lastVisibleItem = item; }
    public static Runnable getLoadTask(WeShopMyOrderView v) { return v.loadTask; }
    public static OrderListResult getOrderData(WeShopMyOrderView v) { return v.orderData; }
    public static void setOrderData(WeShopMyOrderView v, OrderListResult data) { v.orderData = data; }
    public static ArrayList<OrderInfo> getOrders(WeShopMyOrderView v) { return v.orders; }
    public static int getPageIndex(WeShopMyOrderView v) { return v.pageIndex; }
    /**
     * Returns 0 before any result is stored, so with pageIndex 1 and no data, 1 < 0 is false and
     * no further page counts as available.
     */
    public static int getPageCount(WeShopMyOrderView v) { return v.orderData == null ? 0 : v.orderData.pageInfo.pageCount; }
    public static void nextPage(WeShopMyOrderView v) { v.pageIndex++; }
    public static boolean isLoading(WeShopMyOrderView v) { return v.loading; }
    public static void setLoading(WeShopMyOrderView v, boolean loading) { v.loading = loading; }
    /** The parameters that the orders page adds to an action it opens: none of its own. */
    public static String getLaunchContext(WeShopMyOrderView v) { return ""; }

    public static void postOrderListUpdate(WeShopMyOrderView v) {
        // Each call posts a new OrderListUpdateRunnable, so list changes made from the loader
        // thread happen on the handler's thread.
        v.handler.post(new OrderListUpdateRunnable(v));
    }

    public static void showMessage(WeShopMyOrderView v, BaseActivity activity, String message) {
        // The footer is hidden first so that "loading" does not stay on screen behind a failure
        // message.
        v.loadingFooter.setVisibility(GONE);
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.dialog_ok, new OrderDismissListener(v)).show();
    }
}
