/*
 * Shows the user's conversations in a list with a hidden loading footer, and starts
 * LastListLoadTask on a new thread at once. A load stores its result with setLastResult and then
 * calls onLastLoaded, which takes the page count, posts LastListUpdateTask to the UI thread and
 * clears the loading flag. Scrolling goes through ItemRenderer wrapping LastListScrollListener.
 * Both the scroll listener and the result listener reach the page, the flag, the adapter and the
 * two date formats through the static accessors.
 */
package cn.zhui.client3515053.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.ItemRenderer;
import unnamed.LastListAdapter;
import unnamed.LastListDismissListener;
import unnamed.LastListLoadTask;
import unnamed.LastListResultListener;
import unnamed.LastListScrollListener;
import unnamed.LastListUpdateTask;
import unnamed.LastMessage;
import unnamed.LastMessageResult;

/**
 * The user's conversations, newest first, twenty a page; a row opens its conversation.
 */
public class WeShopMessageLastListView extends LinearLayout {
    private final BaseActivity activity;
    private final Handler handler = new Handler();
    private final ListView listView;
    /**
     * Starts hidden with the loading text; other code shows it through getFooterView.
     */
    private final TextView footerView;
    private final ArrayList<LastMessage> messages = new ArrayList<LastMessage>();
    private final Runnable loadTask = new LastListLoadTask(this);
    /**
     * ItemRenderer wraps the scroll listener and is installed as the list's scroll listener below.
     */
    private final ItemRenderer itemRenderer = new ItemRenderer(new LastListScrollListener(this));
    /**
     * Server times carry the year; the display form drops it and keeps month, day and time.
     * Locale.US fixes the digits.
     */
    private final DateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    private final DateFormat displayDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.US);
    private LastMessageResult lastResult;
    /**
     * Null until setAdapter is called.
     */
    private LastListAdapter adapter;
    /**
     * Pages count from 1; pageCount stays 0 until the first load finishes.
     */
    private int page = 1;
    private int pageCount;
    /**
     * Volatile because the load thread clears it and the UI thread reads it.
     */
    private volatile boolean loading;

    public WeShopMessageLastListView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView = new ListView(activity);
        // Height 0 with weight 1 lets the list fill the space above the footer.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footerView = new TextView(activity);
        footerView.setText(R.string.loading);
        footerView.setVisibility(GONE);
        addView(footerView);
        listView.setOnScrollListener(itemRenderer);
        activity.setTitleText(activity.getString(R.string.menu_messages));
        // Replaces the activity's result listener, so results come to this view.
        activity.activityResultListener = new LastListResultListener(this);
        // The first page is fetched off the UI thread as soon as the view exists.
        new Thread(loadTask).start();
    }

    public static BaseActivity getActivity(WeShopMessageLastListView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopMessageLastListView v) {
        return v.handler;
    }

    /**
     * Alert whose OK button goes to LastListDismissListener with this view.
     */
    public static void showError(WeShopMessageLastListView v, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, new LastListDismissListener(v)).show();
    }

    public static LastMessageResult getLastResult(WeShopMessageLastListView v) {
        return v.lastResult;
    }

    public static void setLastResult(WeShopMessageLastListView v, LastMessageResult result) {
        v.lastResult = result;
    }

    /** Takes the page count of the page loaded and shows its rows. */
    public static void onLastLoaded(WeShopMessageLastListView v) {
        v.pageCount = v.lastResult.paging.pageCount;
        v.handler.post(new LastListUpdateTask(v));
        // The flag is cleared once the update is posted, not after it has run. Another load can
        // therefore start before the rows appear.
        v.loading = false;
    }

    public static int getPage(WeShopMessageLastListView v) {
        return v.page;
    }

    public static void setPage(WeShopMessageLastListView v, int page) {
        v.page = page;
    }

    /**
     * Moves page on by one and leaves the loading flag as it is.
     */
    public static void nextPage(WeShopMessageLastListView v) {
        v.page++;
    }

    public static int getPageCount(WeShopMessageLastListView v) {
        return v.pageCount;
    }

    public static boolean isLoading(WeShopMessageLastListView v) {
        return v.loading;
    }

    public static void setLoading(WeShopMessageLastListView v, boolean loading) {
        v.loading = loading;
    }

    public static Runnable getLoadTask(WeShopMessageLastListView v) {
        return v.loadTask;
    }

    public static ArrayList<LastMessage> getMessages(WeShopMessageLastListView v) {
        return v.messages;
    }

    public static LastListAdapter getAdapter(WeShopMessageLastListView v) {
        return v.adapter;
    }

    public static void setAdapter(WeShopMessageLastListView v, LastListAdapter adapter) {
        v.adapter = adapter;
    }

    public static ListView getListView(WeShopMessageLastListView v) {
        return v.listView;
    }

    public static View getFooterView(WeShopMessageLastListView v) {
        return v.footerView;
    }

    public static ItemRenderer getItemRenderer(WeShopMessageLastListView v) {
        return v.itemRenderer;
    }

    public static DateFormat getServerDateFormat(WeShopMessageLastListView v) {
        return v.serverDateFormat;
    }

    public static DateFormat getDisplayDateFormat(WeShopMessageLastListView v) {
        return v.displayDateFormat;
    }
}
