/*
 * Shows one commodity's detail page, loaded off the UI thread as soon as the view is built. The
 * constructor shows the loading dialog and starts loadTask on a new thread. From there, setUI
 * posts the HTML into the web view and then a DetailBindTask with the current content, while
 * showResultDialog lists what can be done after a failure. The tasks registered as the activity's
 * reload and action callbacks work through the static getters and setters. These expose the fields
 * and look up each view by id.
 */
package cn.zhui.client3515053.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.ActionItem;
import unnamed.DetailBindTask;
import unnamed.HtmlLoadTask;
import unnamed.ImageItem2;
import unnamed.ItemDialogListener;
import unnamed.ItemOpener;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.PageBundle;
import unnamed.RefreshTask;
import unnamed.ViewUpdateTask;

/**
 * A commodity page: its picture, texts and buttons, its shop, a link, a gallery and the
 * description. It loads itself when made; the menu's refresh loads it again.
 */
public class CommodityDetailPageView extends ScrollView {
    /**
     * Bound to the looper of the thread that builds the view, so posts from the loading thread run
     * there.
     */
    private final Handler uiHandler = new Handler();
    private final BaseActivity activity;
    /**
     * Read once from the activity, so a later change of currentAction does not change this page.
     */
    private final ActionItem actionItem;
    private final LoadingDialog progressDialog;
    private final HtmlLoadTask loadTask;
    /**
     * Set through setContent; setUI hands the value it holds at that moment to DetailBindTask.
     */
    private PageBundle content;
    /**
     * Cleared when the HTML is set or a failure is shown; otherwise changed only through
     * setLoading.
     */
    private boolean loading;
    /**
     * The actions behind the page's buttons and its shop and link rows, stored through the
     * setters.
     */
    private ActionItem mainAction, shopAction, secondaryAction, linkAction;
    private String[] pictures;
    private ArrayList<ImageItem2> galleryItems;

    public CommodityDetailPageView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        actionItem = activity.currentAction;
        // -1 is MATCH_PARENT, so the page fills its parent both ways.
        setLayoutParams(new LayoutParams(-1, -1));
        inflate(activity, R.layout.commodity_detail, this);
        progressDialog = LoadingDialog.create(activity);
        loadTask = new HtmlLoadTask(this);
        // These two replace whatever callbacks the activity held, so from now on the activity's
        // reload and action reach this page.
        activity.reloadCallback = new ViewUpdateTask(this);
        activity.actionCallback = new RefreshTask(this);
        loadDetail(this, activity);
    }

    /**
     * Static so the callback tasks can start a load too. Each call shows the dialog and runs the
     * same loadTask on a thread of its own.
     */
    public static void loadDetail(CommodityDetailPageView v, BaseActivity activity) {
        v.progressDialog.show();
        new Thread(v.loadTask).start();
    }

    /** Shows the loaded page; called on the loading thread, so the views are set on the UI thread. */
    public void setUI(final BaseActivity activity, final String html) {
        // Both posts go to the same handler, so the HTML is set before the binding task runs.
        uiHandler.post(new Runnable() {
            public void run() {
                loading = false;
                ((WebView) findViewById(R.id.commodity_body)).loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
        });
        // content is read now, on the calling thread. The task therefore binds the bundle set
        // before setUI was called, even if the field changes before the task runs.
        uiHandler.post(new DetailBindTask(this, content, activity));
    }

    /** A failed load: the result's actions to open, a retry unless the result forbids it, and close. */
    public void showResultDialog(BaseActivity activity, LoadResult result) {
        // Unlike setUI, nothing here is posted: the dialog is dismissed and the alert built on the
        // calling thread.
        loading = false;
        progressDialog.dismiss();
        // The listener gets the same array, so the index of a click picks the label it was shown
        // with.
        CharSequence[] array = ItemOpener.failureChoices(activity, result);
        new AlertDialog.Builder(activity).setTitle(result.message).setItems(array, new ItemDialogListener(this, result, activity, array)).show();
    }

    /**
     * The static accessors let the task and listener classes that receive this view read and set
     * its private state.
     */
    public static BaseActivity getActivity(CommodityDetailPageView v) { return v.activity; }
    public static ActionItem getActionItem(CommodityDetailPageView v) { return v.actionItem; }
    public static PageBundle getContent(CommodityDetailPageView v) { return v.content; }
    public static void setContent(CommodityDetailPageView v, PageBundle content) { v.content = content; }
    public static boolean isLoading(CommodityDetailPageView v) { return v.loading; }
    public static void setLoading(CommodityDetailPageView v, boolean loading) { v.loading = loading; }
    public static Handler getUiHandler(CommodityDetailPageView v) { return v.uiHandler; }
    public static Dialog getProgressDialog(CommodityDetailPageView v) { return v.progressDialog; }
    public static Runnable getLoadTask(CommodityDetailPageView v) { return v.loadTask; }
    public static ActionItem getMainAction(CommodityDetailPageView v) { return v.mainAction; }
    public static void setMainAction(CommodityDetailPageView v, ActionItem action) { v.mainAction = action; }
    public static ActionItem getShopAction(CommodityDetailPageView v) { return v.shopAction; }
    public static void setShopAction(CommodityDetailPageView v, ActionItem action) { v.shopAction = action; }
    public static ActionItem getSecondaryAction(CommodityDetailPageView v) { return v.secondaryAction; }
    public static void setSecondaryAction(CommodityDetailPageView v, ActionItem action) { v.secondaryAction = action; }
    public static ActionItem getLinkAction(CommodityDetailPageView v) { return v.linkAction; }
    public static void setLinkAction(CommodityDetailPageView v, ActionItem action) { v.linkAction = action; }
    public static String[] getPictures(CommodityDetailPageView v) { return v.pictures; }
    public static void setPictures(CommodityDetailPageView v, String[] pictures) { v.pictures = pictures; }
    public static ArrayList<ImageItem2> getGalleryItems(CommodityDetailPageView v) { return v.galleryItems; }
    public static void setGalleryItems(CommodityDetailPageView v, ArrayList<ImageItem2> items) { v.galleryItems = items; }
    /**
     * Each view getter looks its view up by id on every call, with nothing cached; the return type
     * is inferred from the getter's declared type.
     */
    public static ImageView getPictureView(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_picture); }
    public static ImageView getShareButton(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_share); }
    public static ImageView getLinkImageView(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_link_image); }
    public static ImageView getLinkIconView(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_link_icon); }
    public static TextView getTitleView(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_title); }
    public static TextView getSubtitleView(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_subtitle); }
    public static TextView getPriceView(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_price); }
    public static TextView getOriginalPriceView(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_original_price); }
    public static TextView getDiscountView(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_discount); }
    public static TextView getSalesView(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_sales); }
    public static TextView getRemarkView(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_remark); }
    public static View getMainButton(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_main_button); }
    public static TextView getMainButtonText(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_main_text); }
    public static View getSecondaryButton(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_secondary_button); }
    public static TextView getSecondaryButtonText(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_secondary_text); }
    public static View getShopLayout(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_shop); }
    public static TextView getShopTitleView(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_shop_title); }
    public static TextView getShopSubtitleView(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_shop_subtitle); }
    public static TextView getShopSummaryView(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_shop_summary); }
    public static View getLinkLayout(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_link); }
    public static View getLinkClickView(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_link_click); }
    public static TextView getLinkTextView(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_link_text); }
    public static View getGalleryLayout(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_gallery_box); }
    public static GridView getGallery(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_gallery); }
}
