/*
 * The signed-in user's page. bind inflates the layout, hides the pull header above the top, wires
 * the order filters and links, shows the result, then loads the avatar and the order counts.
 * refresh fetches the whole page on a worker thread and redraws it on the UI thread through the
 * activity's handler. dispatchTouchEvent records how far a pull has gone in PullState, and the
 * panel's touch listener uses it with setProgress to move the header. Helper classes reach the
 * views and state through the static accessors.
 */
package cn.zhui.client3515053.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.component.RoundImageView;
import unnamed.ActionTypeClickListener;
import unnamed.ApiClient;
import unnamed.AvatarLinkListener;
import unnamed.ChatClickListener;
import unnamed.DensityUtil;
import unnamed.DialogDismissListener;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.FilterType6ClickListener;
import unnamed.FirstItemLinkListener;
import unnamed.FooterLinkListener;
import unnamed.HeaderLinkListener;
import unnamed.UserSettingsClickListener;
import unnamed.LinkItem;
import unnamed.ListFirstLinkListener;
import unnamed.ListSecondLinkListener;
import unnamed.ListThirdLinkListener;
import unnamed.NameLinkListener;
import unnamed.OrderCountLoader;
import unnamed.PanelTouchListener;
import unnamed.MoreGoodsLinkListener;
import unnamed.SecondItemLinkListener;
import unnamed.ShopInfo;
import unnamed.ShopItem;
import unnamed.ShopItemClickListener;
import unnamed.UserAvatarLoader;
import unnamed.UserInfoAvatarLoader;
import unnamed.UserInfo;
import unnamed.UserInfoActivityResultHandler;
import unnamed.UserInfoResult;
import unnamed.UserShopInfo;
import unnamed.FriendDynamicClickListener;

/**
 * The signed-in user's page (200009): the user, order badges and filters, goods, posts, links and
 * shop. Pulling the page down past the header refreshes it.
 */
public class WeShopUserInfoView extends LinearLayout {
    /**
     * Set in bind; every other method needs it, so bind must run first.
     */
    private BaseActivity activity;
    /**
     * The last shown result; the account accessors read it, so they need a prior show.
     */
    private UserInfoResult result;
    private UserShopInfo shopInfo;
    /**
     * Set and read by the helper classes through the accessors; this class never reads it.
     */
    private int currentAction;
    private final PullState pullState = new PullState();
    /**
     * The five order-count badges, in the order the badge accessors return them.
     */
    private TextView[] badges;

    /** How far the finger has pulled the page: below 0 when it pulls down. */
    public static final class PullState {
        /**
         * Negative while pulling down from the top of the panel, zero while the panel is scrolled.
         */
        public int offset;
        /**
         * The y of the last ACTION_DOWN, the start of every later offset.
         */
        float startY;
    }

    public WeShopUserInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void bind(BaseActivity activity, UserInfoResult result, String plusParams) {
        this.activity = activity;
        inflate(activity, R.layout.weshop_user_info, this);
        ((LayoutParams) getHeaderView(this).getLayoutParams()).topMargin = -DensityUtil.dipToPx(activity, 150);
        findViewById(R.id.user_panel).setOnTouchListener(new PanelTouchListener(this));
        badges = new TextView[] {find(R.id.order_badge_1), find(R.id.order_badge_2), find(R.id.order_badge_3),
                find(R.id.order_badge_4), find(R.id.order_badge_5)};
        findViewById(R.id.order_filter_3).setOnClickListener(new FilterType3ClickListener(this));
        findViewById(R.id.order_filter_4).setOnClickListener(new FilterType4ClickListener(this));
        findViewById(R.id.order_filter_5).setOnClickListener(new FilterType5ClickListener(this));
        findViewById(R.id.order_filter_8).setOnClickListener(new FilterType8ClickListener(this));
        findViewById(R.id.order_filter_6).setOnClickListener(new FilterType6ClickListener(this));
        // Opens action type 232 from the all-orders row.
        findViewById(R.id.user_all_orders).setOnClickListener(new ActionTypeClickListener(this, 232));
        findViewById(R.id.user_settings).setOnClickListener(new UserSettingsClickListener(this));
        findViewById(R.id.user_report).setOnClickListener(new FriendDynamicClickListener(this));
        // Replaces the activity's result listener, so coming back from these pages reaches this
        // view.
        activity.activityResultListener = new UserInfoActivityResultHandler(this);
        show(result);
        // The avatar loads after the current message queue has run, so bind returns first.
        activity.handler.post(new UserInfoAvatarLoader(this, result.userInfo, (RoundImageView) getAvatarView(this)));
        // The order counts load right away, beside the data already shown.
        reloadData(this);
    }

    /**
     * Also run again by refresh, so it rebinds every listener and visibility and may run more than
     * once.
     */
    private void show(UserInfoResult result) {
        this.result = result;
        UserInfo info = result.userInfo;
        find(R.id.user_name).setText(info.user.name);
        find(R.id.user_name).setOnClickListener(new NameLinkListener(this, info));
        getAvatarView(this).setOnClickListener(new AvatarLinkListener(this, info));
        findViewById(R.id.user_chat).setOnClickListener(new ChatClickListener(this, info));
        link(R.id.user_header, info.header, new HeaderLinkListener(this, info));
        link(R.id.user_footer, info.footer, new FooterLinkListener(this, info));
        ArrayList<ShopItem> goods = info.goods.items;
        // The first of the goods is shown with its picture and price, and leads to all of them.
        findViewById(R.id.goods_featured).setVisibility(goods.isEmpty() ? GONE : VISIBLE);
        if (!goods.isEmpty()) {
            find(R.id.goods_featured_title).setText(goods.get(0).title);
            find(R.id.goods_featured_price).setText(goods.get(0).price);
            // Asks for the image at the 60dp display size, in pixels, for both sides.
            int size = DensityUtil.dipToPx(activity, 60);
            activity.imageLoader.loadImage(activity, ApiClient.resizeImageUrl(activity, goods.get(0).imageUrl, size),
                    (ImageView) findViewById(R.id.goods_featured_image), size, size, null, 0);
            findViewById(R.id.goods_featured).setOnClickListener(new MoreGoodsLinkListener(this, info));
        }
        // Goods 1 and 2 fill the text rows because good 0 is the featured one; with two goods only
        // the first row shows.
        item(R.id.goods_first, goods, 1, new FirstItemLinkListener(this, info));
        item(R.id.goods_second, goods, 2, new SecondItemLinkListener(this, info));
        // Posts use indices 0 to 2, as none of them is featured.
        item(R.id.post_first, info.posts.items, 0, new ListFirstLinkListener(this, info));
        item(R.id.post_second, info.posts.items, 1, new ListSecondLinkListener(this, info));
        item(R.id.post_third, info.posts.items, 2, new ListThirdLinkListener(this, info));
        shopInfo = result.shopInfo;
        // The shop block shows only when both the shop info and its shop exist.
        getShopLayout(this).setVisibility(shopInfo != null && shopInfo.shop != null ? VISIBLE : GONE);
        if (shopInfo != null && shopInfo.shop != null) bindShop(shopInfo.shop, shopInfo.shop.details);
        // The click listener is set even when the block is hidden.
        getShopLayout(this).setOnClickListener(new ShopItemClickListener(this, info));
    }

    private TextView find(int id) {
        return (TextView) findViewById(id);
    }

    /**
     * Hides the row when the link is null; the listener is set either way.
     */
    private void link(int id, LinkItem link, OnClickListener listener) {
        find(id).setVisibility(link == null ? GONE : VISIBLE);
        if (link != null) find(id).setText(link.title);
        find(id).setOnClickListener(listener);
    }

    private void item(int id, ArrayList<ShopItem> items, int index, OnClickListener listener) {
        // Shows the row only if the list has an entry at index: with two items, indices 0 and 1
        // show and index 2 hides.
        find(id).setVisibility(items.size() > index ? VISIBLE : GONE);
        if (items.size() > index) find(id).setText(items.get(index).title);
        find(id).setOnClickListener(listener);
    }

    /**
     * Also called from outside to redraw the shop, with the details given separately.
     */
    public void bindShop(ShopInfo shop, String details) {
        find(R.id.user_shop_name).setText(shop.name);
        find(R.id.user_shop_details).setText(details);
        int size = DensityUtil.dipToPx(activity, 48);
        activity.imageLoader.loadImage(activity, ApiClient.resizeImageUrl(activity, shop.imageUrl, size),
                (ImageView) findViewById(R.id.user_shop_image), size, size, null, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) pullState.startY = event.getY();
        // While the panel is at its top, a finger down at y 100 and now at 160 gives -60; once the
        // panel is scrolled the offset is 0.
        pullState.offset = findViewById(R.id.user_panel).getScrollY() == 0 ? (int) (pullState.startY - event.getY()) : 0;
        // The event still goes to the children, so the panel scrolls and gets its clicks as usual.
        return super.dispatchTouchEvent(event);
    }

    /** The order counts again, as after coming back from the orders. */
    public static void reloadData(WeShopUserInfoView view) {
        getProgressView(view).setVisibility(VISIBLE);
        new Thread(new OrderCountLoader(view)).start();
    }

    /** The whole page again, as after a pull. */
    public static void refresh(final WeShopUserInfoView view) {
        // The order counts are loaded again beside the page.
        reloadData(view);
        new Thread() {
            public void run() {
                UserInfoResult loaded = null;
                try {
                    // A failure is logged and leaves the result null, shown below as the
                    // load-failed message.
                    loaded = ApiClient.fetchUserInfo(view.activity);
                } catch (Exception e) {
                    ApiClient.logError("userinfo", "refresh", e);
                }
                final UserInfoResult result = loaded;
                view.activity.handler.post(new Runnable() {
                    public void run() {
                        // The hint hides on success or failure, ending the pull.
                        getRefreshHint(view).setVisibility(GONE);
                        if (result != null && result.status.success) {
                            view.show(result);
                            new UserAvatarLoader(view).run();
                        } else {
                            showError(view, view.activity, result == null ? view.activity.getString(R.string.load_failed) : result.status.message);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Posts to the UI thread, so callers on worker threads can use it.
     */
    public static void showError(final WeShopUserInfoView view, final BaseActivity activity, final String message) {
        view.activity.handler.post(new Runnable() {
            public void run() {
                new AlertDialog.Builder(activity).setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogDismissListener(view)).show();
            }
        });
    }

    /** Moves the pull header by delta pixels. */
    public static void setProgress(WeShopUserInfoView view, int delta) {
        LayoutParams params = (LayoutParams) getHeaderView(view).getLayoutParams();
        params.topMargin += delta;
        getHeaderView(view).setLayoutParams(params);
    }

    public static BaseActivity getBaseActivity(WeShopUserInfoView view) { return view.activity; }
    public static Handler getUiHandler(WeShopUserInfoView view) { return view.activity.handler; }
    public static int getCurrentAction(WeShopUserInfoView view) { return view.currentAction; }
    public static void setCurrentAction(WeShopUserInfoView view, int action) { view.currentAction = action; }
    /**
     * These read result, so they need show to have run.
     */
    public static String getHideAccountFlag(WeShopUserInfoView view) { return view.result.hideAccount; }
    public static UserInfo getAccount(WeShopUserInfoView view) { return view.result.userInfo.user; }
    public static ImageView getAvatarView(WeShopUserInfoView view) { return (ImageView) view.findViewById(R.id.user_avatar); }
    public static View getProgressView(WeShopUserInfoView view) { return view.findViewById(R.id.order_progress); }
    public static TextView getFirstStatusBadge(WeShopUserInfoView view) { return view.badges[0]; }
    public static TextView getSecondStatusBadge(WeShopUserInfoView view) { return view.badges[1]; }
    public static TextView getThirdStatusBadge(WeShopUserInfoView view) { return view.badges[2]; }
    public static TextView getFourthStatusBadge(WeShopUserInfoView view) { return view.badges[3]; }
    public static TextView getFifthStatusBadge(WeShopUserInfoView view) { return view.badges[4]; }
    public static PullState getPullState(WeShopUserInfoView view) { return view.pullState; }
    public static View getRefreshHint(WeShopUserInfoView view) { return view.findViewById(R.id.user_refresh_hint); }
    public static View getHeaderView(WeShopUserInfoView view) { return view.findViewById(R.id.user_pull_header); }
    public static UserShopInfo getShopInfo(WeShopUserInfoView view) { return view.shopInfo; }
    public static void setShopInfo(WeShopUserInfoView view, UserShopInfo shopInfo) { view.shopInfo = shopInfo; }
    public static View getShopLayout(WeShopUserInfoView view) { return view.findViewById(R.id.user_shop); }
}
