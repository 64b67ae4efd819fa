/*
 * Shows an order's parcels as a row of tabs above an elapsed-time line and a tracking list. The
 * constructor builds the views, shows a loading dialog and starts loadParcels on a background
 * thread. On success loadParcels posts the tab drawing to the UI thread and clicks the first tab;
 * LogisticItemClickListener then loads that parcel. On failure it closes the dialog and posts an
 * alert. Other code reaches the adapter, date format, handler and the stored year, month and day
 * through the static accessors.
 */
package cn.zhui.client3515053.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.LogisticAdapter;
import unnamed.LogisticData;
import unnamed.LogisticDismissListener;
import unnamed.LogisticItemClickListener;

/** An order's logistics: a tab for each parcel; choosing one shows its tracking, by day, and how long it has been on the way. */
public class WeShopLogisticView extends LinearLayout {
    private final BaseActivity activity;
    private final Handler uiHandler = new Handler();
    private final Dialog loadingDialog;
    private final LinearLayout tabLayout;
    private final TextView elapsedTimeView;
    private final LogisticAdapter logisticAdapter;
    /**
     * Locale.US keeps the parsed digits and layout fixed whatever the device's locale.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Start at 0; read and changed only through the static accessors.
     */
    private int lastYear, lastMonth, lastDay;

    public WeShopLogisticView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tabLayout = new LinearLayout(activity);
        addView(tabLayout);
        elapsedTimeView = new TextView(activity);
        elapsedTimeView.setId(R.id.logistic_elapsed);
        addView(elapsedTimeView);
        ListView listView = new ListView(activity);
        listView.setId(R.id.logistic_list);
        logisticAdapter = new LogisticAdapter(this, activity, new ArrayList());
        listView.setAdapter(logisticAdapter);
        // Height 0 with weight 1 lets the list take all the space left under the tabs and the
        // elapsed-time line.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        loadingDialog = LoadingDialog.create(activity);
        // Shown before the thread starts, so it covers the first request.
        loadingDialog.show();
        new Thread(new Runnable() {
            public void run() {
                loadParcels();
            }
        }).start();
    }

    /** Asks for the order's parcels, then chooses the first. */
    private void loadParcels() {
        String message;
        try {
            // Runs on the background thread; the current action's actionParam names the order.
            final LogisticData data = ApiClient.getLogistics(activity, activity.currentAction.actionParam);
            // An empty tab list is handled like a failure, so getChildAt(0) below always finds a
            // tab.
            if (data.status.success && !data.tabs.isEmpty()) {
                uiHandler.post(new Runnable() {
                    public void run() {
                        showLogisticTabs(data.tabs, tabLayout);
                        // Clicking the first tab starts its load just as a tap would.
                        tabLayout.getChildAt(0).performClick();
                    }
                });
                // The loading dialog is left open here; the tab's own load follows.
                return;
            }
            message = data.status.message;
        } catch (Exception e) {
            // The exception's message may be null, and the alert then shows no text.
            message = e.getMessage();
        }
        loadingDialog.dismiss();
        // A final copy, so the posted Runnable can read it.
        final String shown = message;
        uiHandler.post(new Runnable() {
            public void run() {
                showMessage(WeShopLogisticView.this, activity, shown);
            }
        });
    }

    /** Draws a tab for each parcel, the one chosen marked, while the chosen one loads. */
    public void showLogisticTabs(List items, LinearLayout tabLayout) {
        // Shown again each time the tabs are drawn, since a parcel is about to load.
        loadingDialog.show();
        // Old tabs are removed, so redrawing replaces the row instead of adding to it.
        tabLayout.removeAllViews();
        for (Object each : items) {
            ActionItem item = (ActionItem) each;
            TextView tab = new TextView(activity);
            tab.setText(item.title);
            tab.setPadding(16, 16, 16, 16);
            tab.setBackgroundResource(R.drawable.tab);
            tab.setSelected(item.selected);
            // The listener gets the whole list as well as its own item, so it can reach every
            // tab's entry.
            tab.setOnClickListener(new LogisticItemClickListener(this, items, item));
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public static BaseActivity getActivity(WeShopLogisticView v) { return v.activity; }
    public static Dialog getLoadingDialog(WeShopLogisticView v) { return v.loadingDialog; }
    public static Handler getUiHandler(WeShopLogisticView v) { return v.uiHandler; }
    public static LinearLayout getTabLayout(WeShopLogisticView v) { return v.tabLayout; }
    public static LogisticAdapter getLogisticAdapter(WeShopLogisticView v) { return v.logisticAdapter; }
    public static DateFormat getDateFormat(WeShopLogisticView v) { return v.dateFormat; }
    public static TextView getElapsedTimeView(WeShopLogisticView v) { return v.elapsedTimeView; }
    public static int getLastYear(WeShopLogisticView v) { return v.lastYear; }
    public static void setLastYear(WeShopLogisticView v, int year) { v.lastYear = year; }
    public static int getLastMonth(WeShopLogisticView v) { return v.lastMonth; }
    public static void setLastMonth(WeShopLogisticView v, int month) { v.lastMonth = month; }
    public static int getLastDay(WeShopLogisticView v) { return v.lastDay; }
    public static void setLastDay(WeShopLogisticView v, int day) { v.lastDay = day; }

    /**
     * Alert whose OK button goes to LogisticDismissListener with this view.
     */
    public static void showMessage(WeShopLogisticView v, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.dialog_ok, new LogisticDismissListener(v)).show();
    }
}
