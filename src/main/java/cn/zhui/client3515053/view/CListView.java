/*
 * Builds a list page on CListFullView, passing 2 to its constructor, and puts a Home button above
 * the list. The static helpers pass the parent's state to the listener classes, which receive this
 * view: the host activity, the refreshing flag, the page step, the footer, the fetch task and the
 * adapter.
 */
package cn.zhui.client3515053.view;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.HomeButtonListener;
import unnamed.ItemRenderer;
import unnamed.ListScrollListener;

/**
 * The favourites: the list's items as rows that can be removed; when none is left the page says so.
 * Its Home button goes back to the start.
 */
public class CListView extends CListFullView {
    public CListView(BaseActivity activity) {
        super(activity, 2);
        // Index 0 puts the button before every child that the parent's constructor added.
        addView(BaseActivity.button(activity, R.string.home, new HomeButtonListener(this)), 0);
        listView.setOnScrollListener(new ItemRenderer(new ListScrollListener(this)));
    }

    public static BaseActivity getHostActivity(CListFullView view) { return getActivity(view); }
    public static void setLoaded(CListFullView view, boolean refreshing) { setRefreshing(view, refreshing); }
    public static void beforeLoadMore(CListFullView view) { nextPage(view); }
    public static View getFooterView(CListFullView view) { return getFooter(view); }
    public static Runnable getLoadTask(CListFullView view) { return getFetchRunnable(view); }
    /**
     * The cast needs the list's adapter to be a BaseAdapter; any other adapter type throws
     * ClassCastException.
     */
    public static BaseAdapter getAdapter(CListFullView view) { return (BaseAdapter) getListView(view).getAdapter(); }
}
