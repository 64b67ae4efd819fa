/*
 * Shows a pull-to-refresh list of friends' posts. setData must be called before the list works: it
 * stores the first page, builds the adapter over the shared items list and installs the refresh,
 * scroll, click and load-more hooks. A pull-down runs DynamicLoadTask and reaching the end runs
 * DynamicMoreLoadTask, each on a new thread. Those tasks change items and paging through the
 * static accessors, and onLoadFinished resets the list's loading state.
 */
package cn.zhui.client3515053.view;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Date;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.component.XListView;
import unnamed.ActionCallback;
import unnamed.DynamicLoadTask;
import unnamed.DynamicMoreLoadTask;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicList;
import unnamed.ItemOpener;
import unnamed.ItemRenderer;
import unnamed.ScrollListener;
import unnamed.UserInfo;

/**
 * The friends' dynamics: their posts with their pictures, 20 a page. Pulled down it loads page 1
 * anew, scrolled to its end the next page; a tapped entry opens its post.
 */
public class WeShopFriendDynamicView extends LinearLayout implements ActionCallback, ScrollListener, AdapterView.OnItemClickListener {
    private final Handler uiHandler = new Handler();
    private final XListView listView;
    /**
     * Shared with the adapter, so rows added here through addItems are the rows the adapter shows.
     */
    private final ArrayList items = new ArrayList();
    private BaseActivity activity;
    private FriendDynamicAdapter adapter;
    /**
     * Copied from the server's paging in setData and changed later through the setters.
     */
    private int currentPage, nextPage;
    /** The server's nextPage when there is no page after: 0. */
    private int pageCount;

    public WeShopFriendDynamicView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        listView = new XListView(context);
        addView(listView.getHeader());
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(BaseActivity activity, FriendDynamicList list) {
        this.activity = activity;
        // Appends to items; it does not clear what is already there.
        items.addAll(list.items);
        currentPage = list.paging.currentPage;
        nextPage = list.paging.nextPage;
        // With pageCount 0, a nextPage of 0 marks the last page and stops load-more. A nextPage of
        // 2 leaves it open.
        listView.isLastPage = nextPage == pageCount;
        adapter = new FriendDynamicAdapter(this, activity, items);
        listView.setAdapter(adapter);
        listView.stopLoadMore();
        listView.setRefreshListener(this);
        listView.setOnScrollListener(new ItemRenderer(this));
        listView.setOnItemClickListener(this);
        listView.setLoadMoreListener(new Runnable() {
            public void run() {
                // The load runs off the UI thread; the task reports back through the view's
                // accessors.
                new Thread(new DynamicMoreLoadTask(WeShopFriendDynamicView.this)).start();
            }
        });
    }

    /** Pulled down: page 1 anew. */
    @Override
    public void onAction() {
        new Thread(new DynamicLoadTask(this)).start();
    }

    @Override
    public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last visible row reaches the end, for example first 10 + visible 5 >=
        // total 15. The empty check keeps a list with no items from asking for more at once.
        if (!items.isEmpty() && firstVisibleItem + visibleItemCount >= totalItemCount) listView.loadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Only UserInfo entries open anything; any other row, or a null, is ignored.
        if (item instanceof UserInfo) ItemOpener.open(activity, ((UserInfo) item).action, null);
    }

    /**
     * Touches views, so it has to run on the UI thread. uiHandler is bound to the thread that
     * built the view.
     */
    public static void onLoadFinished(WeShopFriendDynamicView v) {
        v.listView.stopLoadMore();
        v.listView.getHeader().setVisibility(GONE);
        // The refresh header is stamped with the current time as hours:minutes:seconds.
        v.listView.completeRefresh(DateFormat.format("HH:mm:ss", new Date()).toString());
    }

    public static BaseActivity getActivity(WeShopFriendDynamicView v) { return v.activity; }
    public static ArrayList getItems(WeShopFriendDynamicView v) { return v.items; }
    public static void addItems(WeShopFriendDynamicView v, ArrayList list) { v.items.addAll(list); }
    public static FriendDynamicAdapter getDynamicAdapter(WeShopFriendDynamicView v) { return v.adapter; }
    public static void setCurrentPage(WeShopFriendDynamicView v, int page) { v.currentPage = page; }
    public static void setNextPage(WeShopFriendDynamicView v, int page) { v.nextPage = page; }
    public static int getNextPage(WeShopFriendDynamicView v) { return v.nextPage; }
    public static int getPageCount(WeShopFriendDynamicView v) { return v.pageCount; }
    public static XListView getDynamicListView(WeShopFriendDynamicView v) { return v.listView; }
    public static Handler getUiHandler(WeShopFriendDynamicView v) { return v.uiHandler; }
}
