/*
 * Loads a list one page at a time and shows it, with the XListView's header above the list and its
 * footer moved below it. Each fetch runs the shared fetchRunnable on a new thread. After a good
 * answer, postResult records the page count and the time, then posts CListFullLoadRunnable to the
 * UI thread; finishRefresh then settles the footer and the pull header. The page, pageCount,
 * loading, refreshing and loadFailed state is shared with the listeners and runnables through the
 * static accessors. reload uses that state to decide whether to refetch the failed page, advance
 * to the next page or stop.
 */
package cn.zhui.client3515053.view;

import android.app.Dialog;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.component.XListView;
import unnamed.CListFullFetchRunnable;
import unnamed.CListFullFooterClickListener;
import unnamed.CListFullLoadRunnable;
import unnamed.CListFullRefreshListener;
import unnamed.CListFullRetryListener;
import unnamed.CListFullScrollListener;
import unnamed.GridItem;
import unnamed.ItemOpener;
import unnamed.ItemRenderer;
import unnamed.ListResult;
import unnamed.LoadResult;
import unnamed.LoadingDialog;

/**
 * A list of the items or feed entries of the list the action names (its zid), a page at a time: the
 * next page comes when the list is scrolled to its end or its footer is tapped. A tapped item opens
 * its first action. Item style 0 shows rows, 1 pictures with their text, 2 rows to remove.
 */
public class CListFullView extends LinearLayout implements AdapterView.OnItemClickListener {
    protected final BaseActivity activity;
    protected final XListView listView;
    protected final TextView emptyView;
    /**
     * Stays empty until the first good answer. postResult then sets it to HH:mm:ss, and
     * finishRefresh passes it to completeRefresh.
     */
    protected String lastUpdated = "";
    /**
     * Bound to the looper of the thread that builds the view, so runnables posted from the fetch
     * thread run there.
     */
    private final Handler handler = new Handler();
    private final Dialog loadingDialog;
    /**
     * One instance is reused for every fetch; each fetch runs it on a new Thread.
     */
    private final Runnable fetchRunnable = new CListFullFetchRunnable(this);
    private final ArrayList itemList = new ArrayList();
    private final ArrayList entryList = new ArrayList();
    private final int listId;
    private final String listParam;
    private final int itemStyle;
    private ListResult listResult;
    private LoadResult status;
    private int page = 1;
    /**
     * Stays 0 until the first answer, so reload does nothing before then unless a load has failed:
     * page 1 >= 0 stops it.
     */
    private int pageCount;
    /**
     * -1 means no first visible position has been recorded yet.
     */
    private int lastFirstVisible = -1;
    private boolean loading;
    /**
     * Starts true, so the first load counts as a refresh; reload clears it before moving to the
     * next page.
     */
    private boolean refreshing = true;
    /**
     * Set by setStatus. While it is true, reload fetches the same page again instead of advancing.
     */
    private boolean loadFailed;

    public CListFullView(BaseActivity activity) {
        this(activity, 0);
    }

    protected CListFullView(BaseActivity activity, int itemStyle) {
        super(activity);
        setOrientation(VERTICAL);
        this.activity = activity;
        this.itemStyle = itemStyle;
        // The list id and parameter are read once here; later changes to currentAction do not
        // affect this view.
        listId = activity.currentAction.zid;
        listParam = activity.currentAction.actionParam;
        loadingDialog = LoadingDialog.create(activity);
        emptyView = new TextView(activity);
        emptyView.setId(R.id.text);
        emptyView.setVisibility(GONE);
        addView(emptyView);
        listView = new XListView(activity);
        // The load runnables cast the list's adapter back, so header and footer sit around the list.
        listView.removeFooterView(listView.getFooter());
        addView(listView.getHeader());
        // Height 0 with weight 1 lets the list fill whatever the header and footer leave.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(listView.getFooter());
        // The footer starts with status 1, the same status nextPage sets before each new page.
        listView.getFooter().setStatus(1);
        listView.setOnScrollListener(new ItemRenderer(new CListFullScrollListener(this)));
        listView.setOnItemClickListener(this);
        listView.setRefreshListener(new CListFullRefreshListener(this));
        listView.setLoadMoreListener(new CListFullFooterClickListener(this));
        // Replaces the activity's reload callback, so the most recently built list receives it.
        activity.reloadCallback = new CListFullRetryListener(this);
        // The first fetch starts at construction, off the UI thread, without waiting for any
        // listener.
        new Thread(fetchRunnable).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Rows that are not a GridItem, or have no actions, do nothing. Otherwise only the first
        // action opens.
        if (item instanceof GridItem && !((GridItem) item).actions.isEmpty())
            ItemOpener.open(activity, ((GridItem) item).actions.get(0), null);
    }

    /** The answer failed: the footer offers to load it again. */
    public void setStatus(LoadResult status) {
        this.status = status;
        loading = false;
        loadFailed = true;
        loadingDialog.dismiss();
        // isLastPage is reset so the footer can again be used to retry the failed page.
        listView.isLastPage = false;
        listView.stopLoadMore();
    }

    /** Loads the next page, or the page that failed again. */
    public static void reload(CListFullView view) {
        // A tap or scroll that arrives while a fetch is running is ignored.
        if (view.loading) return;
        // After a failure the page number is kept, so the same page is fetched again.
        if (!view.loadFailed) {
            // For example, with page 3 and pageCount 3 the footer just stops loading and no fetch
            // starts.
            if (view.page >= view.pageCount) {
                view.listView.stopLoadMore();
                return;
            }
            view.refreshing = false;
            nextPage(view);
        }
        new Thread(view.fetchRunnable).start();
    }

    public static void nextPage(CListFullView view) {
        view.page++;
        view.listView.getFooter().setStatus(1);
    }

    /** Called off the UI thread with a good answer: the rows come in on the UI thread. */
    public static void postResult(CListFullView view) {
        // setListResult must already hold the answer; its page count drives reload and
        // finishRefresh.
        view.pageCount = view.listResult.pageInfo.pageCount;
        // The time is taken on the fetching thread, just before the rows are posted.
        view.lastUpdated = DateFormat.format("HH:mm:ss", new Date()).toString();
        view.handler.post(new CListFullLoadRunnable(view));
    }

    /** A load or a pull is over: the footer shows more or the end. */
    public static void finishRefresh(CListFullView view) {
        view.refreshing = false;
        view.loadingDialog.dismiss();
        // Page 2 of 5 gives false, so the footer offers more; page 5 of 5 gives true.
        view.listView.isLastPage = view.page >= view.pageCount;
        view.listView.stopLoadMore();
        view.listView.getFooter().setVisibility(VISIBLE);
        view.listView.completeRefresh(view.lastUpdated);
    }

    public static BaseActivity getActivity(CListFullView view) { return view.activity; }
    public static Handler getHandler(CListFullView view) { return view.handler; }
    public static Runnable getFetchRunnable(CListFullView view) { return view.fetchRunnable; }
    public static View getFooter(CListFullView view) { return view.listView.getFooter(); }
    public static ListView getListView(CListFullView view) { return view.listView; }
    public static View getEmptyView(CListFullView view) { return view.emptyView; }
    public static Dialog getLoadingDialog(CListFullView view) { return view.loadingDialog; }
    public static ArrayList getItemList(CListFullView view) { return view.itemList; }
    public static ArrayList getEntryList(CListFullView view) { return view.entryList; }
    public static int getItemStyle(CListFullView view) { return view.itemStyle; }
    public static int getListId(CListFullView view) { return view.listId; }
    public static String getListParam(CListFullView view) { return view.listParam; }
    public static ListResult getListResult(CListFullView view) { return view.listResult; }
    public static void setListResult(CListFullView view, ListResult result) { view.listResult = result; }
    public static int getPage(CListFullView view) { return view.page; }
    public static int getPageCount(CListFullView view) { return view.pageCount; }
    public static int getLastFirstVisible(CListFullView view) { return view.lastFirstVisible; }
    public static void setLastFirstVisible(CListFullView view, int first) { view.lastFirstVisible = first; }
    public static boolean isLoading(CListFullView view) { return view.loading; }
    public static void setLoading(CListFullView view, boolean loading) { view.loading = loading; }
    public static boolean isRefreshing(CListFullView view) { return view.refreshing; }
    public static void setRefreshing(CListFullView view, boolean refreshing) { view.refreshing = refreshing; }
    public static void setLoadFailed(CListFullView view, boolean failed) { view.loadFailed = failed; }
}
