/*
 * Checks the signed-in user's page and the personal center: what they show, where each link leads,
 * the order badges, pull-to-refresh, and reloads after a started page returns. Each page is opened
 * from a home row after ServerConfig.loginStr is set, and the token decides which user the answers
 * describe. Tests edit server.rows("page"), ("order") or ("profile") between requests. They then
 * trigger a reload, by a returned result, a pull or reloadCallback, and look for the new values.
 * badge turns a hidden badge into the word "hidden" so several badges compare in one list.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.dialogMessage;
import static cn.zhui.client3515053.FormTest.fromHome;
import static cn.zhui.client3515053.FormTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.DensityUtil;
import unnamed.ServerConfig;

public class UserPageTest extends AppTestBase {
    private BaseActivity open(String user, String row) throws Exception {
        ServerConfig.loginStr = user;
        return fromHome(row);
    }

    /** The page of the user the token signs in, once its order badges have loaded. */
    private BaseActivity userPage(String user) throws Exception {
        BaseActivity page = open(user, "My page");
        // The order progress view goes GONE once the badge counts have been answered, so badges
        // are read only after that.
        waitFor(() -> page.findViewById(R.id.order_progress).getVisibility() == View.GONE);
        return page;
    }

    private static String badge(BaseActivity page, int id) {
        TextView badge = page.findViewById(id);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "hidden";
    }

    @Test
    public void theUserPageShowsTheUserAndEachLinkOpensItsAction() throws Exception {
        BaseActivity page = userPage("t-alice");
        List<String> shown = texts(page.content);
        for (String text : new String[] {"alice", "Spring picnic this Sunday", "Longjing", "88.00", "Tieguanyin", "Jasmine pearls",
                "Tea with friends", "My new teapot", "Picking season", "Alice's Tea Corner", "Open 9:00-18:00", "Tell us what you think"})
            assertTrue(text, shown.contains(text));
        // ids and titles are read in pairs: the link at index i must start an action whose title
        // is titles[i], and the name and the avatar both lead to the profile.
        int[] ids = {R.id.user_name, R.id.user_avatar, R.id.user_header, R.id.user_footer, R.id.goods_first, R.id.goods_second,
                R.id.post_first, R.id.post_second, R.id.post_third, R.id.user_shop};
        String[] titles = {"Alice's profile", "Alice's profile", "Spring picnic this Sunday", "Tell us what you think", "Tieguanyin",
                "Jasmine pearls", "Tea with friends", "My new teapot", "Picking season", "Alice's Tea Corner"};
        for (int i = 0; i < ids.length; i++) {
            page.findViewById(ids[i]).performClick();
            assertEquals(titles[i], action(startedBy(page)).title);
        }
        page.findViewById(R.id.goods_featured).performClick();
        BaseActivity goods = ShopTest.show(startedBy(page));
        // The featured goods open a goods page whose action has type 200010 and which lists the
        // user's three goods.
        assertEquals(200010, goods.currentAction.type);
        assertEquals(List.of("Longjing", "¥88.00", "Tieguanyin", "¥66.00", "Jasmine pearls", "¥45.50"), texts(goods.content));
        page.findViewById(R.id.user_chat).performClick();
        Intent chat = startedBy(page);
        // The chat link starts an action of type 200009 carrying the user's id, and passes the
        // user's info along as an extra.
        assertEquals(200009, action(chat).type);
        assertEquals("&hpUid=1001", action(chat).actionParam);
        assertTrue(chat.hasExtra("UserInfo"));
    }

    @Test
    public void goodsWithoutAMoreRowLeadToAllGoodsOfTheirShop() throws Exception {
        // Removes the user's "more" row and goods rows and adds one goods row, so the featured
        // link falls back to the shop's goods, here only that row.
        server.rows("page").removeIf(row -> row[1].equals("alice") && (row[2].equals("more") || row[2].equals("goods")));
        server.rows("page").add(new String[] {"page", "alice", "goods", "Tasting ticket", "1", "7", "1", "0.00"});
        BaseActivity page = userPage("t-alice");
        page.findViewById(R.id.goods_featured).performClick();
        assertEquals(List.of("Tasting ticket", "¥0.00"), texts(ShopTest.show(startedBy(page)).content));
    }

    @Test
    public void theBadgesShowTheCountsAndAUserWithoutAShopSeesNone() throws Exception {
        BaseActivity alice = userPage("t-alice");
        // The five badges in order: a badge with no orders stays hidden, the others show their
        // count.
        assertEquals(List.of("2", "hidden", "1", "1", "hidden"), List.of(badge(alice, R.id.order_badge_1), badge(alice, R.id.order_badge_2),
                badge(alice, R.id.order_badge_3), badge(alice, R.id.order_badge_4), badge(alice, R.id.order_badge_5)));
        // This second user has one order in the second group and no shop. Their shop block and
        // featured goods are GONE, and their settings open with the account option hidden.
        BaseActivity lilei = userPage("t-lilei");
        assertEquals("1", badge(lilei, R.id.order_badge_2));
        assertEquals(View.GONE, lilei.findViewById(R.id.user_shop).getVisibility());
        assertEquals(View.GONE, lilei.findViewById(R.id.goods_featured).getVisibility());
        lilei.findViewById(R.id.user_settings).performClick();
        assertTrue(startedBy(lilei).getBooleanExtra("HideAccount", false));
    }

    @Test
    public void withoutASessionNeitherPageOpensAndTheServerSaysWhy() throws Exception {
        ServerConfig.loginStr = "t-nobody";
        main home = home();
        for (String row : new String[] {"My page", "Personal center"}) {
            // Clearing the recorded dialogs before each row makes dialogMessage read this row's
            // dialog, not the one before.
            ShadowAlertDialog.reset();
            MainTest.row(home, row).performClick();
            assertEquals("Please sign in first", dialogMessage());
        }
        // Neither row starts any page.
        assertEquals(null, shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void eachFilterOpensItsOrdersAndComingBackReloadsTheCounts() throws Exception {
        BaseActivity page = userPage("t-alice");
        // The filters are not in number order: the fourth id, order_filter_8, must ask for
        // FilterType=8, and the fifth for FilterType=6.
        int[] ids = {R.id.order_filter_3, R.id.order_filter_4, R.id.order_filter_5, R.id.order_filter_8, R.id.order_filter_6};
        String[] filters = {"FilterType=3", "FilterType=4", "FilterType=5", "FilterType=8", "FilterType=6"};
        Intent orders = null;
        for (int i = 0; i < ids.length; i++) {
            page.findViewById(ids[i]).performClick();
            // Each filter is started for a result; the last intent is kept so that result can be
            // delivered below.
            orders = shadowOf(page).getNextStartedActivityForResult().intent;
            assertEquals(232, action(orders).type);
            assertEquals(filters[i], action(orders).actionParam);
        }
        // A new order is added before the result is delivered. The page then reloads its counts,
        // and the second badge, hidden before, shows 1.
        server.rows("order").add(new String[] {"order", "6", "alice", "4", "1", "88.00", "-"});
        shadowOf(page).receiveResult(orders, Activity.RESULT_OK, null);
        waitFor(() -> badge(page, R.id.order_badge_2).equals("1"));
    }

    @Test
    public void countsThatTheServerRefusesShowItsMessage() throws Exception {
        BaseActivity page = userPage("t-alice");
        page.findViewById(R.id.order_filter_3).performClick();
        Intent orders = shadowOf(page).getNextStartedActivityForResult().intent;
        // Switching the token before delivering the result makes the count reload fail; its
        // message is shown and the old count of 2 stays.
        ServerConfig.loginStr = "t-nobody";
        shadowOf(page).receiveResult(orders, Activity.RESULT_OK, null);
        assertEquals("Please sign in first", dialogMessage());
        assertEquals("2", badge(page, R.id.order_badge_1));
    }

    @Test
    public void pullingDownPastTheHeaderRefreshesThePageAndTheHeaderSlidesBack() throws Exception {
        BaseActivity page = userPage("t-alice");
        // The header row's text is changed so that a refresh can be told by the new text.
        for (String[] row : server.rows("page")) if (row[2].equals("header")) row[3] = "Autumn picnic";
        View panel = page.findViewById(R.id.user_panel);
        View view = (View) panel.getParent();
        long now = SystemClock.uptimeMillis();
        // in the page's margin, where no link takes the touch
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        // A 200 pixel downward move pulls the header far enough to show the refresh hint.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2, 202, 0));
        assertEquals(View.VISIBLE, page.findViewById(R.id.user_refresh_hint).getVisibility());
        // Releasing there refreshes the page, after which the hint hides again.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2, 202, 0));
        waitFor(() -> texts(page.content).contains("Autumn picnic"));
        assertEquals(View.GONE, page.findViewById(R.id.user_refresh_hint).getVisibility());
        View header = page.findViewById(R.id.user_pull_header);
        // Afterwards the header's top margin returns to minus 150 dp, which places it above the
        // visible page.
        waitFor(() -> ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin == -DensityUtil.dipToPx(page, 150));
    }

    @Test
    public void comingBackFromAUserPageRefreshesTheShop() throws Exception {
        BaseActivity page = userPage("t-alice");
        page.findViewById(R.id.user_chat).performClick();
        Intent chat = startedBy(page);
        // The shop row's text changes, and the chat's result makes the page load its shop again.
        // Once the shop row is removed, the next result hides the shop block.
        for (String[] row : server.rows("page")) if (row[2].equals("shop")) row[7] = "Closed for the holiday";
        shadowOf(page).receiveResult(chat, Activity.RESULT_OK, null);
        waitFor(() -> texts(page.content).contains("Closed for the holiday"));
        server.rows("page").removeIf(row -> row[2].equals("shop"));
        shadowOf(page).receiveResult(chat, Activity.RESULT_OK, null);
        waitFor(() -> page.findViewById(R.id.user_shop).getVisibility() == View.GONE);
    }

    @Test
    public void loggingOutFromTheSettingsClosesThePage() throws Exception {
        BaseActivity page = userPage("t-alice");
        page.findViewById(R.id.user_settings).performClick();
        Intent intent = startedBy(page);
        assertEquals(OptionListActivity.class.getName(), intent.getComponent().getClassName());
        // A user with a shop gets the account option in the settings, so HideAccount is false
        // here.
        assertFalse(intent.getBooleanExtra("HideAccount", true));
        OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
        OptionsTest.row(options, "Log out").performClick();
        // Logging out and confirming finishes the options page. Its result code and intent are
        // then handed back to the user page, which finishes in turn.
        OptionsTest.confirm();
        waitFor(options::isFinishing);
        shadowOf(page).receiveResult(intent, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePersonalCenterShowsTheUserAndItsMenuAndRefreshReloadsTheUserBlock() throws Exception {
        BaseActivity center = open("t-alice", "Personal center");
        // The score text appearing marks the point where the user block has loaded.
        waitFor(() -> texts(center.content).contains("Score: 87"));
        List<String> shown = texts(center.content);
        for (String text : new String[] {"alice", "Level: Gold", "Points: 320", "Balance: 58.50", "My orders", "My addresses",
                "Options", "My page", "Feedback", "13800000001", "alice@example.com", "Refreshes: 0", "Up to date"})
            assertTrue(text, shown.contains(text));
        assertEquals(View.GONE, center.findViewById(R.id.center_progress).getVisibility());
        // Column 8 of this profile row is shown on the page. Changing it and calling
        // reloadCallback shows the new value, and the refresh counter goes from 0 to 1.
        for (String[] row : server.rows("profile")) if (row[1].equals("alice")) row[8] = "alice@tea.example.com";
        center.reloadCallback.onReload();
        waitFor(() -> texts(center.content).contains("alice@tea.example.com"));
        assertTrue(texts(center.content).contains("Refreshes: 1"));
        center.findViewById(R.id.center_orders).performClick();
        assertEquals(232, action(startedBy(center)).type);
        // The Options entry is found by its text and opens the option list.
        AddressTest.find(center.content, "Options").performClick();
        assertEquals(OptionListActivity.class.getName(), startedBy(center).getComponent().getClassName());
    }
}
