/*
 * Builds a page with a draw button, a paging XListView, an empty message and a retry panel; all
 * but the button stay hidden until a load decides what shows. load runs loaders such as
 * CouponPageLoader and CouponListLoader on a new thread. The loaders read and set the page state
 * through the static accessors, and their results reach the views through couponHandler.
 * showCoupons turns the loaded coupons into a visible list and records how many pages are shown.
 * The draw, use and delete tasks each run on their own thread.
 */
package cn.zhui.client3515053;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3515053.component.XListView;
import unnamed.AcceptCouponTask;
import unnamed.CouponDrawTask;
import unnamed.CouponHandler;
import unnamed.CouponItem;
import unnamed.CouponListLoader;
import unnamed.CouponListResponse;
import unnamed.CouponPageLoader;
import unnamed.CouponRefreshRunnable;
import unnamed.CouponRetryRunnable;
import unnamed.CouponSubmitClickListener;
import unnamed.DismissClickListener;
import unnamed.DismissDialogClickListener;
import unnamed.LoadingDialog;
import unnamed.MyCouponItemClickListener;
import unnamed.MyCouponListAdapter;
import unnamed.RejectCouponTask;
import unnamed.ReloadCallback;

/**
 * My coupons: the signed-in user's coupons, 20 a page, to use or delete, and drawing one by its code.
 * The page opens on the paged list; after a coupon is used, deleted or drawn the whole list comes anew.
 */
public class MyCouponActivity extends BaseActivity implements ReloadCallback {
    /**
     * This handler is made while the activity is built on the main thread, so whatever worker
     * threads post to it runs where views may be touched.
     */
    private final CouponHandler couponHandler = new CouponHandler(this);
    private XListView listView;
    private TextView emptyView;
    private LinearLayout failedView;
    private Dialog drawDialog;
    /**
     * Starts empty; setCoupons replaces the list itself, and showCoupons gives the adapter a copy,
     * so later changes here don't reach the list on screen.
     */
    private ArrayList coupons = new ArrayList();
    private ArrayList filteredCoupons;
    private CouponListResponse couponResponse;
    /**
     * The page the next loader asks for, counted from 1.
     */
    private int currentPage = 1;
    private int pageCount;
    /** The pages the list shows, so that a failed next page is asked for again. */
    private int shownPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(button(this, R.string.coupon_draw, new View.OnClickListener() {
            public void onClick(View v) {
                showCodeInput();
            }
        }));
        listView = new XListView(this);
        // Hidden until showCoupons runs; load checks this visibility to tell whether anything
        // arrived.
        listView.setVisibility(View.GONE);
        listView.setOnItemClickListener(new MyCouponItemClickListener(this));
        listView.setLoadMoreListener(new Runnable() {
            public void run() {
                // Counting from the pages shown makes a failed page be asked for again: with two
                // pages shown and page 3 failing, shownPages stays 2, so the next pull asks for
                // page 3 again, not page 4.
                currentPage = shownPages + 1;
                load(new CouponPageLoader(MyCouponActivity.this));
            }
        });
        page.addView(listView, new LinearLayout.LayoutParams(-1, -1));
        emptyView = new TextView(this);
        emptyView.setText(R.string.coupon_empty);
        emptyView.setVisibility(View.GONE);
        page.addView(emptyView);
        failedView = new LinearLayout(this);
        failedView.setOrientation(LinearLayout.VERTICAL);
        TextView failed = new TextView(this);
        failed.setText(R.string.load_failed);
        failedView.addView(failed);
        failedView.addView(button(this, R.string.coupon_retry, new View.OnClickListener() {
            public void onClick(View v) {
                couponHandler.post(new CouponRetryRunnable(MyCouponActivity.this));
            }
        }));
        failedView.setVisibility(View.GONE);
        page.addView(failedView);
        content.addView(page, -1, -1);
        // One loading dialog is made here and reused for every draw; the draw task reaches it
        // through getDrawDialog.
        drawDialog = LoadingDialog.create(this);
        // Registers this activity as BaseActivity's reload callback, so the menu's refresh reaches
        // onReload.
        reloadCallback = this;
        loadData(this);
    }

    /** The menu's refresh. */
    @Override
    public void onReload() {
        // Posting queues the refresh behind any work already waiting on the handler.
        couponHandler.post(new CouponRefreshRunnable(this));
    }

    /** Runs a loader in the background; when it is done and nothing shows, offers to retry. */
    private void load(final Runnable loader) {
        // The retry panel is hidden at the start of every try, so it only comes back if this try
        // also ends with nothing shown.
        failedView.setVisibility(View.GONE);
        new Thread() {
            public void run() {
                // This is not the UI thread, so anything the loader does to views has to be posted
                // through couponHandler.
                loader.run();
                // Handler posts run in order, so this runs after anything the loader posted, and
                // the check sees the list or empty view if the loader showed one.
                couponHandler.post(new Runnable() {
                    public void run() {
                        // The list's load-more state ends whether or not the page arrived.
                        listView.stopLoadMore();
                        if (listView.getVisibility() != View.VISIBLE && emptyView.getVisibility() != View.VISIBLE)
                            failedView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }.start();
    }

    private void showCodeInput() {
        Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.coupon_draw);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setHint(R.string.coupon_code);
        box.addView(input);
        LinearLayout buttons = new LinearLayout(this);
        // OK and cancel each take half the row; the submit listener gets the input and the dialog,
        // so it can read the code and close the dialog.
        buttons.addView(button(this, android.R.string.ok, new CouponSubmitClickListener(this, input, dialog)), new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(button(this, android.R.string.cancel, new DismissClickListener(this, dialog)), new LinearLayout.LayoutParams(0, -2, 1));
        box.addView(buttons);
        dialog.setContentView(box);
        dialog.show();
    }

    /** The first page anew. */
    public static void loadData(MyCouponActivity activity) {
        // Only currentPage goes back to 1 here; shownPages changes only when showCoupons runs.
        activity.currentPage = 1;
        activity.load(new CouponPageLoader(activity));
    }

    /** The whole list anew, in one answer. */
    public static void refreshCoupons(MyCouponActivity activity) {
        // This is set before loading because the whole list comes in one answer, so there is no
        // next page to ask for.
        activity.listView.isLastPage = true;
        activity.load(new CouponListLoader(activity));
    }

    public static void showCoupons(MyCouponActivity activity) {
        // showCoupons follows a load that returned coupons, so shownPages only advances on
        // success.
        activity.shownPages = activity.currentPage;
        activity.listView.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        // Keeps the scroll place across the new adapter: if row 12 was at the top before page 2
        // was added, it is at the top again after.
        int first = activity.listView.getFirstVisiblePosition();
        activity.listView.setAdapter(new MyCouponListAdapter(activity, activity, new ArrayList(activity.coupons)));
        activity.listView.setSelection(first);
    }

    /** Shows the coupon drawn; closing that refreshes the list. */
    public static void onCouponDrawn(MyCouponActivity activity, CouponItem coupon) {
        Dialog dialog = new Dialog(activity);
        dialog.setTitle(R.string.coupon_drawn);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        ArrayList<CouponItem> drawn = new ArrayList<CouponItem>();
        drawn.add(coupon);
        // A one-item adapter's row 0 draws the drawn coupon the same way the list draws its rows.
        box.addView(new MyCouponListAdapter(activity, activity, drawn).getView(0, null, box));
        box.addView(button(activity, android.R.string.ok, new DismissDialogClickListener(activity, dialog)));
        dialog.setContentView(box);
        dialog.show();
    }

    public static void drawCoupon(MyCouponActivity activity, String key) {
        // The loading dialog shows before the thread starts; closing it is left to the draw task's
        // side.
        activity.drawDialog.show();
        new Thread(new CouponDrawTask(activity, key)).start();
    }

    public static void useCoupon(MyCouponActivity activity, int recordId) {
        // Runs on its own thread with no loading dialog; the task handles the result.
        new Thread(new AcceptCouponTask(activity, recordId)).start();
    }

    public static void deleteCoupon(MyCouponActivity activity, int recordId) {
        new Thread(new RejectCouponTask(activity, recordId)).start();
    }

    public static Context getContext(MyCouponActivity activity) { return activity; }
    public static Handler getHandler(MyCouponActivity activity) { return activity.couponHandler; }
    public static XListView getCouponListView(MyCouponActivity activity) { return activity.listView; }
    public static View getEmptyView(MyCouponActivity activity) { return activity.emptyView; }
    public static Dialog getDrawDialog(MyCouponActivity activity) { return activity.drawDialog; }
    public static ArrayList getCoupons(MyCouponActivity activity) { return activity.coupons; }
    /**
     * Replaces the list itself; an adapter already set keeps its own copy.
     */
    public static void setCoupons(MyCouponActivity activity, ArrayList coupons) { activity.coupons = coupons; }
    public static ArrayList getFilteredCoupons(MyCouponActivity activity) { return activity.filteredCoupons; }
    public static void setFilteredCoupons(MyCouponActivity activity, ArrayList coupons) { activity.filteredCoupons = coupons; }
    public static CouponListResponse getCouponResponse(MyCouponActivity activity) { return activity.couponResponse; }
    public static void setCouponResponse(MyCouponActivity activity, CouponListResponse response) { activity.couponResponse = response; }
    public static int getCurrentPage(MyCouponActivity activity) { return activity.currentPage; }
    public static void setCurrentPage(MyCouponActivity activity, int page) { activity.currentPage = page; }
    public static int getPageCount(MyCouponActivity activity) { return activity.pageCount; }
    public static void setPageCount(MyCouponActivity activity, int count) { activity.pageCount = count; }
}
