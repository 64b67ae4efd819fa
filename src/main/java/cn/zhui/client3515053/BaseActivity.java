/*
 * Builds one shared frame for every page: a vertical root holding the title bar, a body, and a tab
 * bar at the bottom. Inside the body, the slide menu is stacked over the content area. onCreate
 * registers the activity in MyApplication.activityStack, builds the frame and, when the intent
 * carries an ActionItem, calls showPage. showPage picks views from the intent's extras and the
 * action's type. Pages work back through the public fields: the lifecycle overrides call each
 * callback field only when it has been set, the load hooks retitle the bar and setTabs fills the
 * tab bar. A private loading flag, set only through setLoading, freezes the menu toggle.
 */
package cn.zhui.client3515053;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client3515053.component.LayoutRelative;
import cn.zhui.client3515053.view.ActionView;
import cn.zhui.client3515053.view.BaseMenuBar;
import cn.zhui.client3515053.view.WeShopReceiverAddressAddView;
import cn.zhui.client3515053.view.WeShopReceiverAddressDetailView;
import cn.zhui.client3515053.view.WeShopReceiverAddressMgtView;
import cn.zhui.client3515053.view.WeShopSelectCityView;
import cn.zhui.client3515053.view.WeShopLoginView;
import cn.zhui.client3515053.view.CommodityDetailPageView;
import cn.zhui.client3515053.view.WeShopDetailPageView;
import cn.zhui.client3515053.view.WeShopShopHomeView;
import cn.zhui.client3515053.view.CShakeView;
import cn.zhui.client3515053.view.WeShopPersonalCenterView;
import cn.zhui.client3515053.view.WeShopUserInfoView;
import cn.zhui.client3515053.view.WeShopMessageHistroyListView;
import cn.zhui.client3515053.view.WeShopMessageLastListView;
import cn.zhui.client3515053.view.ContentShowView;
import cn.zhui.client3515053.view.InnerWebView;
import cn.zhui.client3515053.view.WeShopCommentListView;
import cn.zhui.client3515053.view.WeShopEvaluationView;
import cn.zhui.client3515053.view.WeShopAlbumView;
import cn.zhui.client3515053.view.WeShopFinishView;
import cn.zhui.client3515053.view.WeShopOrderCartView;
import cn.zhui.client3515053.view.WeShopOrderSubmitView;
import cn.zhui.client3515053.view.CListFullView;
import cn.zhui.client3515053.view.CListGridImgTxtView;
import cn.zhui.client3515053.view.CListGridView;
import cn.zhui.client3515053.view.CListView;
import cn.zhui.client3515053.view.MListView;
import cn.zhui.client3515053.view.CListGMapView;
import cn.zhui.client3515053.view.CListMapView;
import cn.zhui.client3515053.view.WeShopAroundDetailView;
import cn.zhui.client3515053.view.WeShopAroundView;
import cn.zhui.client3515053.view.WeShopMyOrderView;
import cn.zhui.client3515053.view.WeShopOrderDetailPage;
import cn.zhui.client3515053.view.WeShopLogisticView;
import cn.zhui.client3515053.view.ModulePageView;
import cn.zhui.client3515053.view.WeShopFriendDynamicView;
import cn.zhui.client3515053.view.WeiboDetailPageView;
import cn.zhui.client3515053.view.PersonDetailPageView;
import unnamed.ActionCallback;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActivityIndexClickListener;
import unnamed.ActivityResultListener;
import unnamed.ActivityTouchListener;
import unnamed.DestroyCallback;
import unnamed.FinishCallback;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.ItemOpener;
import unnamed.KeyDownListener;
import unnamed.MenuHolder;
import unnamed.ListResult;
import unnamed.PageBundle;
import unnamed.ReloadCallback;
import unnamed.SaveStateCallback;
import unnamed.ShopHomeIndexResult;
import unnamed.ShopInfo;
import unnamed.TitleBarLayout;
import unnamed.HomePageData;
import unnamed.UserInfoResult;
import unnamed.ModuleResult;
import unnamed.FriendDynamicList;

/**
 * The activity that hosts a page: title bar, the page, tabs and the slide menu. The page is chosen
 * from the intent's data extra, or from the action's type.
 */
public class BaseActivity extends Activity implements BaseMenuBar.SwitchCallback {
    /**
     * Created while the activity is constructed, which happens on the main thread, so runnables
     * posted to it run on the UI thread.
     */
    public Handler handler = new Handler();
    public ImageLoader imageLoader = new ImageLoader();
    public ActionItem currentAction;
    public TitleBarLayout titleBar;
    public LayoutRelative content;
    public LinearLayout tabBar;
    public BaseMenuBar menuBar;
    /**
     * Matches the tab bar's buttons one for one: selectItem opens tabs.get(i) for button i.
     * setTabs replaces both together so they stay aligned.
     */
    public ArrayList<ActionItem> tabs = new ArrayList<ActionItem>();
    /** The state the activity saved before it was made anew, for the page to restore. */
    public Bundle savedState;
    /** The slide menu's entries: home, messages, refresh, domain, then the home's tabs. */
    protected ArrayList<ActionItem> menuEntries = new ArrayList<ActionItem>();

    public ActivityResultListener activityResultListener;
    public ActionCallback actionCallback;
    public ReloadCallback reloadCallback;
    public SaveStateCallback saveStateCallback;
    public KeyDownListener keyDownListener;
    public FinishCallback finishCallback;
    public DestroyCallback destroyCallback;
    /** Fills the options menu of a page that has one. */
    public MenuHolder menuHolder;
    public int screenWidth;
    /** The picture shown in an image view until its own has loaded; none when null. */
    public Bitmap imageCache;
    public int screenHeight;
    /** What an image view shows until its picture has loaded. */
    public Bitmap defaultImage;
    public Bitmap defaultAvatar;

    /**
     * While true, toggleMenu returns at once, so neither a title tap nor the menu key can open or
     * close the slide menu.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so each BaseActivity is in the stack from creation
        // until it is destroyed.
        MyApplication.activityStack.add(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Decoded once per activity, and shared by every page view this activity hosts.
        defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.default_image);
        defaultAvatar = BitmapFactory.decodeResource(getResources(), R.drawable.default_avatar);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBarLayout(this, this);
        // A tap on the title bar toggles the slide menu, the same as the menu key in onKeyDown.
        titleBar.titleBar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleMenu();
            }
        });
        root.addView(titleBar);
        FrameLayout body = new FrameLayout(this);
        content = new LayoutRelative(this);
        content.setOnTouchListener(new ActivityTouchListener(this));
        body.addView(content);
        // Four entries carrying only a type come first, then the home tabs. A home tab's index in
        // the menu is therefore its index in main.homeTabs plus four.
        for (int type : new int[] {100, 101, 102, 105}) {
            ActionItem entry = new ActionItem();
            entry.type = type;
            menuEntries.add(entry);
        }
        menuEntries.addAll(main.homeTabs);
        menuBar = new BaseMenuBar(this, menuEntries, this);
        // Added after the content, so the menu bar draws above the page inside the FrameLayout.
        body.addView(menuBar);
        // A height of 0 with weight 1 lets the body take all the height the title bar and tab bar
        // leave over.
        root.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        tabBar = new LinearLayout(this);
        root.addView(tabBar);
        setContentView(root);
        currentAction = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        // Null on a fresh start. After a recreation it is the bundle that onSaveInstanceState
        // filled, including what saveStateCallback put into it.
        savedState = savedInstanceState;
        // Without an ActionItem, no title is set and no page is shown. Subclasses such as
        // ChangePasswordActivity add their own content after super.onCreate instead.
        if (currentAction != null) {
            setTitleText(currentAction.title);
            showPage(getIntent());
        }
    }

    /** Puts the page that the intent names into the content area. */
    protected void showPage(Intent intent) {
        // Pages that come with data get it from the intent's extra and are bound before they are
        // added. Pages chosen by type alone are built from the activity only.
        if (intent.hasExtra("ApiFormShowList")) {
            ActionView view = new ActionView(this);
            view.render(this, currentAction, (ActionGroup) intent.getSerializableExtra("ApiFormShowList"), 0);
            content.addView(view);
        } else if (intent.hasExtra("ShopHomeIndex")) {
            WeShopShopHomeView view = new WeShopShopHomeView(this);
            view.showShopHome(this, currentAction, (ShopHomeIndexResult) intent.getSerializableExtra("ShopHomeIndex"));
            content.addView(view);
        } else if (currentAction.type == ItemOpener.COMMODITY) {
            content.addView(new CommodityDetailPageView(this));
        } else if (currentAction.type == ItemOpener.PRODUCT) {
            content.addView(new WeShopDetailPageView(this));
        }
        if (currentAction.type == 210) content.addView(new WeShopReceiverAddressMgtView(this));
        if (currentAction.type == 200004) content.addView(new WeShopReceiverAddressDetailView(this));
        if (currentAction.type == 211 || currentAction.type == 213) content.addView(new WeShopReceiverAddressAddView(this));
        if (currentAction.type == 200005) content.addView(new WeShopSelectCityView(this));
        if (currentAction.type == ItemOpener.PHONE_LOGIN)
            content.addView(new WeShopLoginView(this), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // For "Shake" and "MessageTarget" (below), only the presence of the extra matters; their
        // values are not read here.
        if (intent.hasExtra("Shake")) content.addView(new CShakeView(this));
        if (intent.hasExtra("UserInfo")) {
            WeShopUserInfoView view = new WeShopUserInfoView(this);
            view.bind(this, (UserInfoResult) intent.getSerializableExtra("UserInfo"), intent.getStringExtra("PlusParams"));
            content.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        if (intent.hasExtra("HomePage")) {
            WeShopPersonalCenterView view = new WeShopPersonalCenterView(this);
            view.bindData(this, currentAction, (HomePageData) intent.getSerializableExtra("HomePage"));
            content.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        if (currentAction.type == 101) content.addView(new WeShopMessageLastListView(this));
        if (intent.hasExtra("MessageTarget")) content.addView(new WeShopMessageHistroyListView(this));
        if (currentAction.type == ItemOpener.CONTENT) content.addView(new ContentShowView(this));
        if (currentAction.type == ItemOpener.WEB_PAGE) content.addView(new InnerWebView(this));
        if (currentAction.type == ItemOpener.COMMENTS) content.addView(new WeShopCommentListView(this));
        if (currentAction.type == ItemOpener.EVALUATION) content.addView(new WeShopEvaluationView(this));
        if (currentAction.type == 200007) content.addView(new WeShopAlbumView(this));
        if (currentAction.type == 230) content.addView(new WeShopOrderSubmitView(this));
        if (currentAction.type == ItemOpener.CART) content.addView(new WeShopOrderCartView(this));
        if (currentAction.type == 200003) content.addView(new WeShopFinishView(this));
        // -1, -1 is MATCH_PARENT for both width and height, the same as the named constants used
        // on the other lines.
        if (currentAction.type == ItemOpener.LINK_LIST) content.addView(new MListView(this), -1, -1);
        if (currentAction.type == ItemOpener.IMAGE_GRID) content.addView(new CListGridView(this), -1, -1);
        if (currentAction.type == ItemOpener.FULL_LIST) content.addView(new CListFullView(this), -1, -1);
        if (currentAction.type == ItemOpener.IMAGE_TEXT_GRID) content.addView(new CListGridImgTxtView(this), -1, -1);
        if (currentAction.type == ItemOpener.FAVORITES) content.addView(new CListView(this), -1, -1);
        if (currentAction.type == ItemOpener.AROUND) content.addView(new WeShopAroundView(this), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if (intent.hasExtra("AroundShopDetail")) {
            WeShopAroundDetailView detail = new WeShopAroundDetailView(this);
            detail.init(this, (ShopInfo) intent.getSerializableExtra("AroundShopDetail"));
            content.addView(detail, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        if (currentAction.type == ItemOpener.MAP_LIST) content.addView(new CListMapView(this), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if (currentAction.type == ItemOpener.GMAP_LIST) content.addView(new CListGMapView(this), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if (currentAction.type == 232) content.addView(new WeShopMyOrderView(this));
        if (currentAction.type == ItemOpener.ORDER_DETAIL) content.addView(new WeShopOrderDetailPage(this));
        if (currentAction.type == ItemOpener.LOGISTICS) content.addView(new WeShopLogisticView(this));
        if (intent.hasExtra("ModulePage")) {
            ModulePageView view = new ModulePageView(this);
            view.bind(this, currentAction, (ModuleResult) intent.getSerializableExtra("ModulePage"));
            content.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        if (intent.hasExtra("FriendDynamicList")) {
            WeShopFriendDynamicView view = new WeShopFriendDynamicView(this);
            view.setData(this, (FriendDynamicList) intent.getSerializableExtra("FriendDynamicList"));
            content.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        if (currentAction.type == ItemOpener.POST) content.addView(new WeiboDetailPageView(this), -1, -1);
        if (currentAction.type == ItemOpener.PERSON) content.addView(new PersonDetailPageView(this), -1, -1);
    }

    /** Shows the title of the page's content once it has loaded. */
    public void onContentLoaded(PageBundle loaded) {
        // A null result or an empty title leaves the current title in place, which is the action's
        // title set in onCreate.
        if (loaded != null && loaded.title.length() > 0) setTitleText(loaded.title);
    }

    /** Shows the title of a list once it has loaded. */
    public void onListLoaded(ListResult loaded) {
        // Needs a non-null result. As in onContentLoaded, an empty title keeps the current one.
        if (loaded.title.length() > 0) setTitleText(loaded.title);
    }

    public void setTitleText(String title) {
        titleBar.titleText.setText(title);
    }

    /**
     * The second argument is ignored; the call only sets the title text.
     */
    public void showTitle(String title, Object unused) {
        setTitleText(title);
    }

    /** The actions the page's answer offers, shown as its tabs. */
    public void applyOptions(ArrayList<ActionItem> options) {
        setTabs(options);
    }

    /** Shows the tabs, one button each. */
    public void setTabs(ArrayList<ActionItem> items) {
        // The list is kept by reference, so later changes the caller makes to it change what
        // selectItem opens.
        tabs = items;
        // The old buttons are always cleared first, so an empty list leaves an empty bar.
        tabBar.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            Button tab = new Button(this);
            tab.setText(items.get(i).title);
            // Each listener is given its own position i, which it later passes back as the index
            // into tabs.
            tab.setOnClickListener(new ActivityIndexClickListener(this, i));
            // Width 0 with weight 1 splits the bar evenly: four tabs on a bar 1080 px wide get 270
            // px each.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** Marks tab index as chosen, and opens its action when open is set. */
    public void selectItem(int index, boolean open) {
        // Exactly the button at index is marked selected. An index outside the bar leaves none
        // selected.
        for (int i = 0; i < tabBar.getChildCount(); i++) tabBar.getChildAt(i).setSelected(i == index);
        // With open set, an index outside tabs throws IndexOutOfBoundsException. A tab is opened
        // without an inner item.
        if (open) ItemOpener.open(this, tabs.get(index), null);
    }

    public void openAction(ActionItem action, InnerItem inner) {
        ItemOpener.open(this, action, inner);
    }

    public void toggleMenu() {
        // Ignored while a load is in progress, as set through setLoading.
        if (loading) return;
        if (menuBar.isMenuShown()) menuBar.closeMenu();
        else menuBar.openMenu();
    }

    /** Closes what floats over the page. */
    public void dismissPopups() {
        menuBar.closeMenu();
    }

    /**
     * Static access to the private flag: true blocks toggleMenu, false frees it.
     */
    public static void setLoading(BaseActivity activity, boolean loading) {
        activity.loading = loading;
    }

    /** Slides the page sideways by delta pixels. */
    public static void setProgress(BaseActivity activity, int delta) {
        // Uses scrollBy, so calls add up: 40 and then -40 returns to the start. A positive delta
        // scrolls the content so it appears to move left.
        activity.content.scrollBy(delta, 0);
    }

    @Override
    public void onSwitch() {
        // The menu bar receives this activity as its SwitchCallback. On a switch, the menu closes
        // first, and then the page reloads if it set reloadCallback.
        menuBar.closeMenu();
        if (reloadCallback != null) reloadCallback.onReload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points at whichever activity resumed last. actionCallback runs on every resume,
        // including the first one after onCreate.
        MyApplication.currentContext = this;
        if (actionCallback != null) actionCallback.onAction();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Without a holder, the platform default decides. With one, returning true shows the menu
        // as the holder filled it.
        if (menuHolder == null) return super.onPrepareOptionsMenu(menu);
        menuHolder.updateMenu(menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the page only if it set a listener; otherwise they are dropped after the
        // platform's handling.
        if (activityResultListener != null) activityResultListener.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The page writes into the same bundle that comes back as savedState when the activity is
        // recreated.
        if (saveStateCallback != null) saveStateCallback.saveState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed when content's first child is an InnerWebView whose back() returns
        // true. Nothing else then runs, not even keyDownListener. Only the first child is checked.
        if (keyCode == KeyEvent.KEYCODE_BACK && content.getChildAt(0) instanceof InnerWebView && ((InnerWebView) content.getChildAt(0)).back()) return true;
        // The listener is told about every other key, but handling continues below whatever it
        // does.
        if (keyDownListener != null) keyDownListener.onKeyDown(keyCode);
        // The menu key toggles the slide menu and is always consumed.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Runs before super.finish, so the page acts while the activity is still finishing.
        if (finishCallback != null) finishCallback.onFinish();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Runs before the activity leaves the stack and before the platform's own teardown.
        if (destroyCallback != null) destroyCallback.onDestroy();
        MyApplication.activityStack.remove(this);
        super.onDestroy();
    }

    /** A button with its word and what a tap does. */
    public static Button button(Context context, int text, View.OnClickListener listener) {
        // text is a string resource id, resolved by setText(int).
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
