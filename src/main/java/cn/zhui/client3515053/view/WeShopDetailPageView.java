/*
 * Builds a product page from the weshop_detail layout. The constructor adds a ThumbGallery, wires
 * the arrow, buy and tab listeners, and shows tab 0. It then installs DetailPageLoader, with the
 * shared PageConfig, as the activity's action callback. Loaded data arrives through showDetail and
 * showComments. showDetail refreshes the texts on every call. It sets up the gallery adapter, the
 * option buttons and the picture-turning thread only on the first successful page. The option box
 * opens and closes by resizing its frame through setLayoutHeight. The helper classes share this
 * state through the public fields and static accessors.
 */
package cn.zhui.client3515053.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.component.MyRange;
import unnamed.ActionItem;
import unnamed.AutoScrollRunnable;
import unnamed.DestroyCallback;
import unnamed.DetailBottomClickListener;
import unnamed.DetailImageGalleryAdapter;
import unnamed.DetailInfoTask;
import unnamed.DetailListTask;
import unnamed.DetailPageLoader;
import unnamed.DetailTabClickListener;
import unnamed.ExpandToggleClickListener;
import unnamed.FirstTabClickListener;
import unnamed.PageConfig;
import unnamed.PhotoItemClickListener;
import unnamed.ProductComments;
import unnamed.ProductPage;
import unnamed.ReplyListAdapter;
import unnamed.SecondTabClickListener;
import unnamed.ThumbnailAdapter;

/**
 * A product page: its pictures turning by themselves, title and price, three tabs (description,
 * comments, buyers' pictures) and at the bottom the box of options and count that the buy button
 * opens before it buys. Its detail and comments load each time the page comes to the front.
 */
public class WeShopDetailPageView extends LinearLayout {
    /**
     * TABS[i] pairs with PANELS[i]; setTab needs both arrays in the same order and length.
     */
    private static final int[] TABS = {R.id.detail_tab0, R.id.detail_tab1, R.id.detail_tab2};
    private static final int[] PANELS = {R.id.detail_panel0, R.id.detail_panel1, R.id.detail_panel2};
    private final Handler uiHandler = new Handler();
    /**
     * Shared with DetailPageLoader. showDetail copies into this same object, so the loader sees
     * the new options and page id.
     */
    private final PageConfig config = new PageConfig();
    public BaseActivity mContext;
    public ActionItem mActionItem;
    public ProductPage mDetailPage;
    public ThumbGallery mThumbGallery;
    public boolean isUserScrolling, isLeftToRight, isOpeningClose;
    /** True while the option box is closed, so that the toggle opens it. */
    public Boolean isOpenSecondTab = Boolean.TRUE;
    public DetailInfoTask mInfoTask;
    public DetailListTask mListTask;
    public View mTabBox, expandToggle;
    private ReplyListAdapter commentAdapter;
    /**
     * Starts empty rather than null.
     */
    private String replyPrefix = "";
    private long replyUserId, replyCommentId;

    public WeShopDetailPageView(BaseActivity activity) {
        super(activity);
        mContext = activity;
        mActionItem = activity.currentAction;
        // Gives the page a fixed id, so it can be found by R.id.weshop_detail.
        setId(R.id.weshop_detail);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(-1, -1));
        inflate(activity, R.layout.weshop_detail, this);
        mThumbGallery = new ThumbGallery(activity);
        mThumbGallery.setOnItemClickListener(new PhotoItemClickListener(this));
        ((ViewGroup) findViewById(R.id.detail_gallery_box)).addView(mThumbGallery);
        mTabBox = findViewById(R.id.detail_tab_box);
        expandToggle = findViewById(R.id.detail_arrow);
        expandToggle.setOnClickListener(new ExpandToggleClickListener(this));
        findViewById(R.id.detail_buy).setOnClickListener(new DetailBottomClickListener(this));
        findViewById(R.id.detail_tab0).setOnClickListener(new DetailTabClickListener(this));
        findViewById(R.id.detail_tab1).setOnClickListener(new FirstTabClickListener(this));
        findViewById(R.id.detail_tab2).setOnClickListener(new SecondTabClickListener(this));
        // Starts on the description: tab 0 selected, panel 0 shown, the other two gone.
        setTab(0);
        activity.actionCallback = new DetailPageLoader(this, config);
    }

    /** Shows the loaded detail; the pictures, options and the turning of the pictures are set up once. */
    public void showDetail(ProductPage page) {
        // On failure nothing else changes and mDetailPage keeps any earlier page. A null page
        // shows load_failed, and an unsuccessful one shows the server's message.
        if (page == null || !page.status.success) {
            showMessage(this, mContext, page == null ? mContext.getString(R.string.load_failed) : page.status.message);
            return;
        }
        // Decided before mDetailPage is set, so it is true only until the first successful page.
        boolean first = mDetailPage == null;
        mDetailPage = page;
        config.options = page.config.options;
        config.pageId = page.config.pageId;
        ((TextView) findViewById(R.id.detail_title)).setText(page.detail.title);
        ((TextView) findViewById(R.id.detail_price)).setText(page.detail.price.getDisplayText());
        ((TextView) findViewById(R.id.detail_content)).setText(page.detail.content);
        // Later loads refresh only the texts. Running the rest again would add the option buttons
        // a second time.
        if (!first) return;
        mThumbGallery.setAdapter(new DetailImageGalleryAdapter(this, page.detail.pics));
        RadioGroup skus = findViewById(R.id.detail_skus);
        for (ProductPage.Sku sku : page.detail.skus) {
            RadioButton button = new RadioButton(mContext);
            button.setText(sku.name);
            // The Sku is kept as the tag so getSkuId can read its id.
            button.setTag(sku);
            skus.addView(button);
        }
        // The first option is chosen by default, so getSkuId gives its id until the user picks
        // another.
        if (skus.getChildCount() > 0) skus.check(skus.getChildAt(0).getId());
        // Turning starts only with two or more pictures; a single picture has nothing to turn to.
        if (page.detail.pics.size() > 1) {
            final Thread turning = new Thread(new AutoScrollRunnable(this));
            // A daemon thread, so it does not keep the process alive.
            turning.setDaemon(true);
            turning.start();
            // Replaces any earlier destroy callback, and interrupts the turning thread when the
            // activity is destroyed.
            mContext.destroyCallback = new DestroyCallback() {
                public void onDestroy() {
                    turning.interrupt();
                }
            };
        }
    }

    /** Shows the comments, or the empty text when there are none, and the buyers' pictures. */
    public void showComments(ProductComments loaded) {
        // A new adapter on each call replaces the previous one.
        commentAdapter = new ReplyListAdapter(this, loaded.comments);
        getCommentListView(this).setAdapter(commentAdapter);
        // No comments hides the comment panel and shows the empty view; any comments do the
        // reverse.
        boolean empty = loaded.comments.isEmpty();
        getCommentPanel(this).setVisibility(empty ? GONE : VISIBLE);
        getEmptyView(this).setVisibility(empty ? VISIBLE : GONE);
        ((GridView) findViewById(R.id.detail_panel2)).setAdapter(new ThumbnailAdapter(this, loaded.photos));
    }

    public void setTab(int index) {
        for (int i = 0; i < TABS.length; i++) {
            // Only the chosen index is selected and visible; the other tabs are deselected and
            // their panels gone.
            findViewById(TABS[i]).setSelected(i == index);
            findViewById(PANELS[i]).setVisibility(i == index ? VISIBLE : GONE);
        }
    }

    /** Opens or closes the option box by delta pixels. */
    public void setLayoutHeight(int delta) {
        View frame = findViewById(R.id.detail_tab_frame);
        ViewGroup.LayoutParams params = frame.getLayoutParams();
        // Clamped at zero, e.g. height 100 with delta -150 gives 0. The frame's height must
        // already be in pixels for the sum to mean anything.
        params.height = Math.max(0, params.height + delta);
        frame.setLayoutParams(params);
    }

    public static BaseActivity getActivity(WeShopDetailPageView v) { return v.mContext; }
    public static ActionItem getActionItem(WeShopDetailPageView v) { return v.mActionItem; }
    public static Handler getUiHandler(WeShopDetailPageView v) { return v.uiHandler; }
    public static View getOptionPanel(WeShopDetailPageView v) { return v.mTabBox; }
    public static View getArrowView(WeShopDetailPageView v) { return v.expandToggle; }
    /**
     * Hidden covers both INVISIBLE and GONE.
     */
    public static boolean isOptionPanelHidden(WeShopDetailPageView v) { return v.mTabBox.getVisibility() != VISIBLE; }
    public static MyRange getCountPicker(WeShopDetailPageView v) { return v.findViewById(R.id.detail_count); }
    public static ReplyListAdapter getCommentAdapter(WeShopDetailPageView v) { return v.commentAdapter; }
    public static ListView getCommentListView(WeShopDetailPageView v) { return v.findViewById(R.id.detail_comments); }
    public static View getCommentPanel(WeShopDetailPageView v) { return v.findViewById(R.id.detail_comment_panel); }
    public static View getEmptyView(WeShopDetailPageView v) { return v.findViewById(R.id.detail_comment_empty); }
    public static TextView getEmptyTextView(WeShopDetailPageView v) { return v.findViewById(R.id.detail_comment_empty_text); }
    public static EditText getCommentInput(WeShopDetailPageView v) { return v.findViewById(R.id.detail_comment_input); }
    public static String getReplyPrefix(WeShopDetailPageView v) { return v.replyPrefix; }
    public static void setReplyPrefix(WeShopDetailPageView v, String prefix) { v.replyPrefix = prefix; }
    public static void setReplyUserId(WeShopDetailPageView v, long id) { v.replyUserId = id; }
    public static void setReplyCommentId(WeShopDetailPageView v, long id) { v.replyCommentId = id; }

    /** The id of the chosen option, 0 when the product has none. */
    public static long getSkuId(WeShopDetailPageView v) {
        RadioGroup skus = v.findViewById(R.id.detail_skus);
        // With nothing checked the id is -1, which findViewById never matches, so chosen is null.
        View chosen = skus.findViewById(skus.getCheckedRadioButtonId());
        // Every option button carries a Sku tag, set in showDetail.
        return chosen == null ? 0 : ((ProductPage.Sku) chosen.getTag()).id;
    }

    public static void showMessage(WeShopDetailPageView v, BaseActivity activity, String message) {
        // A short toast, not a dialog.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /** The pictures; they may be turned from any thread. */
    public static class ThumbGallery extends Gallery {
        ThumbGallery(Context context) {
            super(context);
        }

        /**
         * Posted so the change runs on the UI thread. It stops at the last picture rather than
         * wrapping, e.g. with 5 pictures position 4 stays put.
         */
        public void showNext() {
            post(new Runnable() {
                public void run() {
                    if (getSelectedItemPosition() < getCount() - 1) setSelection(getSelectedItemPosition() + 1, true);
                }
            });
        }

        /**
         * Stops at the first picture rather than wrapping to the last.
         */
        public void showPrevious() {
            post(new Runnable() {
                public void run() {
                    if (getSelectedItemPosition() > 0) setSelection(getSelectedItemPosition() - 1, true);
                }
            });
        }
    }
}
