/*
 * Shows a paged list of products, refreshed by a pull and extended by the footer. Every load goes
 * through uiHandler, with currentPage set first to the page wanted: MListViewLoader for the first
 * and next pages, MListViewRefresher for a pull or reload. startLoading runs the fetch on a worker
 * thread and then resets the footer and header. A fetched page goes to postUpdate, which records
 * it as shown and posts the update task. The static accessors give these task classes the view's
 * private state.
 */
package cn.zhui.client3515053.view;

import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Date;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.component.XListView;
import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.ItemRenderer;
import unnamed.LinkListResult;
import unnamed.MListViewAdapter;
import unnamed.MListViewFetchTask;
import unnamed.MListViewLoader;
import unnamed.MListViewRefresher;
import unnamed.MListViewUpdateTask;
import unnamed.ReloadCallback;

/**
 * The products of the list that the action's parameters name, 20 a page: the footer brings the next
 * page, a pull or the menu's refresh the first page anew.
 */
public class MListView extends LinearLayout implements ReloadCallback, ActionCallback {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final Handler uiHandler = new Handler();
    private final XListView listView;
    /**
     * Built with null and set as the list's scroll listener.
     */
    private final ItemRenderer itemRenderer = new ItemRenderer(null);
    private MListViewAdapter adapter;
    private ArrayList items = new ArrayList();
    private LinkListResult result;
    /**
     * The page the next fetch asks for; it starts at 1.
     */
    private int currentPage = 1;
    private int pageCount;
    /** The pages the list shows, so that a failed next page is asked for again. */
    private int shownPages;

    public MListView(BaseActivity activity) {
        super(activity);
        setOrientation(VERTICAL);
        this.activity = activity;
        actionItem = activity.currentAction;
        listView = new XListView(activity);
        listView.setOnScrollListener(itemRenderer);
        listView.setRefreshListener(this);
        listView.setLoadMoreListener(new Runnable() {
            public void run() {
                // With 3 pages shown, page 4 is asked for. If that fetch fails, shownPages stays 3
                // and the footer asks for page 4 again.
                currentPage = shownPages + 1;
                uiHandler.post(new MListViewLoader(MListView.this));
            }
        });
        // The header is added above the list as a sibling, not inside it.
        addView(listView.getHeader());
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Replaces the activity's reload hook, so the menu's refresh reaches onReload.
        activity.reloadCallback = this;
        // Posted rather than run, so the first load starts after the constructor has returned.
        uiHandler.post(new MListViewLoader(this));
    }

    /** The menu's refresh. */
    @Override
    public void onReload() {
        onAction();
    }

    /** A pull: the first page anew. */
    @Override
    public void onAction() {
        // Page 1 is set before the refresher is posted, so the fetch asks for the first page.
        currentPage = 1;
        uiHandler.post(new MListViewRefresher(this));
    }

    /** Fetches the current page in the background; when it is done, the footer and header say so. */
    public static void startLoading(final MListView view) {
        new Thread() {
            public void run() {
                // Runs on this worker thread; the footer and header are reset afterwards, whatever
                // the fetch gave.
                new MListViewFetchTask(view).run();
                view.uiHandler.post(new Runnable() {
                    public void run() {
                        view.listView.stopLoadMore();
                        // The header shows the time of the last load in 24-hour form, e.g.
                        // "14:05:09".
                        view.listView.completeRefresh(DateFormat.format("HH:mm:ss", new Date()).toString());
                    }
                });
            }
        }.start();
    }

    /** Called off the UI thread with a page of items: the list shows them on the UI thread. */
    public static void postUpdate(MListView view) {
        // After a refresh, page 1 becomes the shown count, so the footer next asks for page 2.
        view.shownPages = view.currentPage;
        view.uiHandler.post(new MListViewUpdateTask(view));
    }

    public static BaseActivity getActivity(MListView view) { return view.activity; }
    public static ActionItem getActionItem(MListView view) { return view.actionItem; }
    public static Handler getUiHandler(MListView view) { return view.uiHandler; }
    public static XListView getListView(MListView view) { return view.listView; }
    public static ItemRenderer getItemRenderer(MListView view) { return view.itemRenderer; }
    public static MListViewAdapter getAdapter(MListView view) { return view.adapter; }
    public static void setAdapter(MListView view, MListViewAdapter adapter) { view.adapter = adapter; }
    public static ArrayList getItems(MListView view) { return view.items; }
    public static void setItems(MListView view, ArrayList items) { view.items = items; }
    public static LinkListResult getResult(MListView view) { return view.result; }
    public static void setResult(MListView view, LinkListResult result) { view.result = result; }
    public static int getCurrentPage(MListView view) { return view.currentPage; }
    public static void setCurrentPage(MListView view, int page) { view.currentPage = page; }
    public static int getPageCount(MListView view) { return view.pageCount; }
    public static void setPageCount(MListView view, int count) { view.pageCount = count; }
}
