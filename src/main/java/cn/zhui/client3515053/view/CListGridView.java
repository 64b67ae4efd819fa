/*
 * Shows a list's pictures in a three-column grid, below a menu list that stays hidden until
 * showMenu receives entries. Each load shows the progress dialog, then runs the shared loadTask on
 * a new thread. A good answer reaches the UI thread through refreshView and GridRefreshTask; a
 * failed one goes to handleLoadFailure. Switching lists takes two calls in order: selectAction
 * points the query and extra at the chosen action, and loadSelectedAction restarts from page 1
 * with the reset flag set. The load tasks reach the state through the static accessors.
 */
package cn.zhui.client3515053.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.ActionItem;
import unnamed.GridLoadTask;
import unnamed.GridRefreshTask;
import unnamed.ItemDialogClickListener;
import unnamed.ListQuery;
import unnamed.ListResult;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.TextListAdapter;

/**
 * A grid of the pictures of the list the action names (its zid): its items, or its categories, a
 * tap on which shows the category's items. Above it, the menu of lists to switch to.
 */
public class CListGridView extends LinearLayout {
    /**
     * Sets both the grid's column count and the cell size: 1080 px of screen gives 360 px cells.
     */
    private static final int COLUMNS = 3;
    private final BaseActivity activity;
    private final Handler handler = new Handler();
    private final Dialog progressDialog;
    private final ListView menuList;
    private final GridView gridView;
    /**
     * One instance is reused for every load; each load runs it on a new Thread.
     */
    private final Runnable loadTask = new GridLoadTask(this);
    private final ArrayList gridItems = new ArrayList();
    private final ArrayList imageEntries = new ArrayList();
    /**
     * Starts on the current action's zid. selectAction later changes its list id and clears its
     * category.
     */
    private final ListQuery query;
    private String extra;
    /**
     * showMenu replaces this list; updateMenu refills it in place.
     */
    private ArrayList menuItems = new ArrayList();
    private ListResult listResult;
    private int page = 1;
    /**
     * -1 means no menu entry is selected, and stays -1 when the chosen action is not among the
     * menu entries.
     */
    private int selectedIndex = -1;
    /**
     * Set by loadSelectedAction; only setReset clears it.
     */
    private boolean reset;
    private boolean loading;
    private boolean firstLoad = true;

    public CListGridView(BaseActivity activity) {
        super(activity);
        setOrientation(VERTICAL);
        this.activity = activity;
        query = new ListQuery(activity.currentAction.zid);
        extra = activity.currentAction.actionParam;
        progressDialog = LoadingDialog.create(activity);
        menuList = new ListView(activity);
        menuList.setVisibility(GONE);
        addView(menuList);
        gridView = new GridView(activity);
        gridView.setNumColumns(COLUMNS);
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // The dialog is shown before the thread starts, so it covers the whole first fetch.
        progressDialog.show();
        new Thread(loadTask).start();
    }

    public void showMenu(ArrayList items) {
        // The list passed in is kept, not copied, so a later updateMenu clears and refills the
        // caller's list too.
        menuItems = items;
        menuList.setAdapter(new TextListAdapter(this, menuItems));
        // An empty menu stays hidden.
        menuList.setVisibility(items.isEmpty() ? GONE : VISIBLE);
    }

    public static void updateMenu(CListGridView view, ArrayList items) {
        // showMenu must have run first, because the adapter is read back and cast as
        // TextListAdapter.
        view.menuItems.clear();
        view.menuItems.addAll(items);
        ((TextListAdapter) view.menuList.getAdapter()).notifyDataSetChanged();
    }

    /** The answer failed: its message, with the actions it offers and, unless it is final, a retry. */
    public void handleLoadFailure(BaseActivity activity, LoadResult status) {
        loading = false;
        progressDialog.dismiss();
        // The choices are each offered action's title in order, then retry last. Two actions on a
        // failure that is not final give three choices, with retry at index 2.
        ArrayList<CharSequence> choices = new ArrayList<CharSequence>();
        for (ActionItem action : status.items) choices.add(action.title);
        if (!status.isEnd) choices.add(activity.getString(R.string.retry));
        CharSequence[] items = choices.toArray(new CharSequence[0]);
        new AlertDialog.Builder(activity).setTitle(status.message)
                .setItems(items, new ItemDialogClickListener(this, status, activity, items)).show();
    }

    /** Called off the UI thread with a good answer: the grid shows it on the UI thread. */
    public static void refreshView(CListGridView view) {
        view.handler.post(new GridRefreshTask(view));
    }

    public static void selectAction(CListGridView view, ActionItem action) {
        // indexOf relies on equals and gives -1 for an action not in the menu.
        view.selectedIndex = view.menuItems.indexOf(action);
        view.query.listId = action.zid;
        // The category is cleared, so the new list opens at its top level.
        view.query.categoryId = "";
        view.extra = action.actionParam;
    }

    /** Shows the list chosen in the menu from its first page. */
    public static void loadSelectedAction(CListGridView view) {
        view.page = 1;
        view.reset = true;
        ((TextListAdapter) view.menuList.getAdapter()).notifyDataSetChanged();
        view.progressDialog.show();
        new Thread(view.loadTask).start();
    }

    public static BaseActivity getBaseActivity(CListGridView view) { return view.activity; }
    public static Handler getHandler(CListGridView view) { return view.handler; }
    public static Dialog getProgressDialog(CListGridView view) { return view.progressDialog; }
    public static GridView getGridView(CListGridView view) { return view.gridView; }
    public static Runnable getLoadTask(CListGridView view) { return view.loadTask; }
    /**
     * Integer division: 1000 px gives 333 px cells.
     */
    public static int getCellSize(CListGridView view) { return view.activity.screenWidth / COLUMNS; }
    public static ArrayList getGridItems(CListGridView view) { return view.gridItems; }
    public static ArrayList getImageEntries(CListGridView view) { return view.imageEntries; }
    public static ListQuery getQuery(CListGridView view) { return view.query; }
    public static String getExtra(CListGridView view) { return view.extra; }
    public static ListResult getListResult(CListGridView view) { return view.listResult; }
    public static void setListResult(CListGridView view, ListResult result) { view.listResult = result; }
    public static int getPage(CListGridView view) { return view.page; }
    public static void setPage(CListGridView view, int page) { view.page = page; }
    public static int getSelectedIndex(CListGridView view) { return view.selectedIndex; }
    public static boolean isReset(CListGridView view) { return view.reset; }
    public static void setReset(CListGridView view, boolean reset) { view.reset = reset; }
    public static void setLoading(CListGridView view, boolean loading) { view.loading = loading; }
    public static void setFirstLoad(CListGridView view, boolean firstLoad) { view.firstLoad = firstLoad; }
}
