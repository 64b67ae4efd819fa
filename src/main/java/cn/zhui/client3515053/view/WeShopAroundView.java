/*
 * Lists the shops around the user, filtered by area and keyword. The constructor inflates the
 * layout and seeds the area list with a local "all areas" entry. It then wires the area popup, the
 * search box and the shop list. Last it starts two background jobs at once: loadAreas, which
 * appends the provinces, and loadTask, which loads the first page of shops. Loaded pages return
 * through notifyLoaded, which posts an AroundLoadCallback to the activity's handler. The paging
 * and filter state is kept here and is read and changed by the listener and task classes through
 * the static accessors.
 */
package cn.zhui.client3515053.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.AreaAdapter;
import unnamed.AreaItem;
import unnamed.AreaItemClickListener;
import unnamed.AroundItemClickListener;
import unnamed.AroundLoadCallback;
import unnamed.AroundLoadTask;
import unnamed.AroundScrollListener;
import unnamed.AroundShopResult;
import unnamed.CityListResult;
import unnamed.DensityUtil;
import unnamed.DismissDialogListener;
import unnamed.ItemRenderer;
import unnamed.ScrollListener;
import unnamed.SearchBoxClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.ShopInfo;
import unnamed.ShopItemAdapter;

/**
 * The shops around the user (type 200035): the area chosen from a popup (the provinces, or all), a
 * search box, and the shops, ten a page; the next page loads when the list is scrolled to its end.
 */
public class WeShopAroundView extends LinearLayout {
    /**
     * Static, so each new view replaces it. getAreaPopup and every area-label tap use the popup
     * built most recently.
     */
    private static PopupWindow areaPopup;
    /**
     * Public and taken from the activity, so the search listeners can show or hide the keyboard.
     */
    public InputMethodManager inputMethodManager;
    private final BaseActivity hostActivity;
    private final ActionItem action;
    private final TextView areaLabel;
    private final EditText searchInput;
    private final View searchHintIcon;
    private final ListView shopList;
    /**
     * Index 0 is always the local "all areas" entry; the provinces are appended after it once
     * loaded.
     */
    private final ArrayList<AreaItem> areas = new ArrayList<AreaItem>();
    private final ArrayList<ShopInfo> shops = new ArrayList<ShopInfo>();
    /**
     * The scroll listener, wrapped in an ItemRenderer, is what the shop list receives; the wrapper
     * is also exposed through getListListener.
     */
    private final ItemRenderer listListener = new ItemRenderer(new AroundScrollListener(this));
    /**
     * One Runnable, started in the constructor; other code gets it through getLoadTask to run it
     * again.
     */
    private final Runnable loadTask = new AroundLoadTask(this);
    private final AreaAdapter areaAdapter;
    /**
     * Null until a helper sets it through setShopAdapter.
     */
    private ShopItemAdapter shopAdapter;
    private AroundShopResult aroundResult;
    private AreaItem selectedArea;
    private String keyword = "";
    /**
     * Paging starts at page 1 of 1. A lastFirstVisible of -1 means no scroll position has been
     * recorded yet.
     */
    private int pageIndex = 1, pageCount = 1, lastFirstVisible = -1;
    /**
     * Volatile, so a change made on the loading thread is seen on the UI thread and the reverse.
     */
    private volatile boolean loading;
    /**
     * Only a setter exists here; the flag is read elsewhere.
     */
    private boolean refreshing;

    public WeShopAroundView(BaseActivity activity) {
        super(activity);
        hostActivity = activity;
        action = activity.currentAction;
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inflate(activity, R.layout.weshop_around, this);
        areaLabel = findViewById(R.id.around_area);
        searchInput = findViewById(R.id.around_search);
        searchHintIcon = findViewById(R.id.around_search_icon);
        shopList = findViewById(R.id.around_list);
        AreaItem all = new AreaItem();
        all.name = activity.getString(R.string.around_all_areas);
        areas.add(all);
        ListView areaList = new ListView(activity);
        areaAdapter = new AreaAdapter(this, activity, areas);
        areaList.setAdapter(areaAdapter);
        areaList.setOnItemClickListener(new AreaItemClickListener(this));
        // The width is 160 dp converted to pixels, e.g. 320 px at density 2.0. The height wraps
        // the list. Focusable means the popup takes touches and the back key.
        areaPopup = new PopupWindow(areaList, DensityUtil.dipToPx(activity, 160), LayoutParams.WRAP_CONTENT, true);
        // A background is set, which PopupWindow needs on older Android versions to close on
        // outside touches.
        areaPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        areaLabel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Drops the area list down just below the label.
                areaPopup.showAsDropDown(areaLabel);
            }
        });
        searchInput.setOnClickListener(new SearchBoxClickListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        shopList.setOnItemClickListener(new AroundItemClickListener(this));
        shopList.setOnScrollListener(listListener);
        // The two loads run on separate threads with no order between them.
        loadAreas();
        new Thread(loadTask).start();
    }

    /** The provinces, after "all areas". */
    private void loadAreas() {
        new Thread() {
            public void run() {
                try {
                    // The request runs on this background thread; only the list update goes to the
                    // UI thread.
                    final CityListResult loaded = ApiClient.fetchCityList(hostActivity, 1);
                    // The adapter's list is changed only on the main thread, through the
                    // activity's handler. An unsuccessful status is dropped without a message.
                    if (loaded.status.success) hostActivity.handler.post(new Runnable() {
                        public void run() {
                            areas.addAll(loaded.cities);
                            areaAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    // On any exception the list keeps only "all areas" and the error is logged.
                    ApiClient.logError("WeShopAroundView", "areas", e);
                }
            }
        }.start();
    }

    public static ActionItem getAction(WeShopAroundView view) { return view.action; }
    public static TextView getAreaLabel(WeShopAroundView view) { return view.areaLabel; }
    public static PopupWindow getAreaPopup() { return areaPopup; }
    /**
     * The raw list itself, shared with the area adapter.
     */
    public static ArrayList getAreas(WeShopAroundView view) { return view.areas; }
    public static AroundShopResult getAroundResult(WeShopAroundView view) { return view.aroundResult; }
    public static void setAroundResult(WeShopAroundView view, AroundShopResult result) { view.aroundResult = result; }
    public static BaseActivity getHostActivity(WeShopAroundView view) { return view.hostActivity; }
    public static String getKeyword(WeShopAroundView view) { return view.keyword; }
    public static void setKeyword(WeShopAroundView view, String keyword) { view.keyword = keyword; }
    public static int getLastFirstVisible(WeShopAroundView view) { return view.lastFirstVisible; }
    public static void setLastFirstVisible(WeShopAroundView view, int first) { view.lastFirstVisible = first; }
    public static ItemRenderer getListListener(WeShopAroundView view) { return view.listListener; }
    public static Runnable getLoadTask(WeShopAroundView view) { return view.loadTask; }
    public static int getPageIndex(WeShopAroundView view) { return view.pageIndex; }
    public static void setPageIndex(WeShopAroundView view, int page) { view.pageIndex = page; }
    public static int getPageCount(WeShopAroundView view) { return view.pageCount; }
    public static void setPageCount(WeShopAroundView view, int count) { view.pageCount = count; }
    /**
     * Only increments, e.g. 1 to 2; it does not compare against pageCount.
     */
    public static void nextPage(WeShopAroundView view) { view.pageIndex++; }
    public static View getSearchHintIcon(WeShopAroundView view) { return view.searchHintIcon; }
    public static EditText getSearchInput(WeShopAroundView view) { return view.searchInput; }
    public static AreaItem getSelectedArea(WeShopAroundView view) { return view.selectedArea; }
    public static void setSelectedArea(WeShopAroundView view, AreaItem area) { view.selectedArea = area; }
    public static ShopItemAdapter getShopAdapter(WeShopAroundView view) { return view.shopAdapter; }
    public static void setShopAdapter(WeShopAroundView view, ShopItemAdapter adapter) { view.shopAdapter = adapter; }
    public static ListView getShopList(WeShopAroundView view) { return view.shopList; }
    public static ArrayList getShops(WeShopAroundView view) { return view.shops; }
    public static boolean isLoading(WeShopAroundView view) { return view.loading; }
    public static void setLoading(WeShopAroundView view, boolean loading) { view.loading = loading; }
    /** Whether the list is loaded anew rather than a page more. */
    public static void setRefreshing(WeShopAroundView view, boolean refreshing) { view.refreshing = refreshing; }

    /** From the loading thread: the page loaded is shown on the main thread. */
    public static void notifyLoaded(WeShopAroundView view) {
        // The page is shown from the main thread no matter which thread calls this.
        view.hostActivity.handler.post(new AroundLoadCallback(view));
    }

    public static void showAlert(WeShopAroundView view, BaseActivity activity, String message) {
        // The single button closes the dialog through DismissDialogListener.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.identify, new DismissDialogListener(view)).show();
    }
}
