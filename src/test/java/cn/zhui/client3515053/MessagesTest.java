/*
 * Tests of the messages pages: the list of conversations opened from main's Messages row, and a
 * conversation opened from one of its rows. Both pages load rows a page at a time from the test
 * server's message store. The store's answers depend on the token in ServerConfig.loginStr, and
 * clearing the token midway makes the server refuse, which forces failures. The helpers reach the
 * list views through static getters, build rows with getView because nothing is laid out, and feed
 * scrolls through the shadow's scroll listener. Recording replaces openAction so an avatar click
 * can be checked without starting a page.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.clickHomeRow;
import static cn.zhui.client3515053.FormTest.dialogMessage;
import static cn.zhui.client3515053.SocialTest.row;
import static cn.zhui.client3515053.FormTest.home;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import cn.zhui.client3515053.component.MySendMessage;
import cn.zhui.client3515053.view.WeShopMessageHistroyListView;
import cn.zhui.client3515053.view.WeShopMessageLastListView;
import unnamed.ActionItem;
import unnamed.ServerConfig;

public class MessagesTest extends AppTestBase {
    /** A page that keeps the actions it is asked to open. */
    public static class Recording extends BaseActivity {
        /**
         * Actions are added in click order, so index 0 is the first avatar tapped.
         */
        final List<ActionItem> opened = new ArrayList<ActionItem>();

        @Override
        public void openAction(ActionItem action, unnamed.InnerItem inner) {
            opened.add(action);
        }
    }

    private static String now() {
        // Uses the minute format the store uses, so a message added now is newer than the fixed
        // rows.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The conversations page as main's Messages item opens it, for alice. */
    private BaseActivity openMessages(String login) throws Exception {
        // The token must be set before the home row is clicked; later requests use whatever value
        // is current, which the failure tests change midway.
        ServerConfig.loginStr = login;
        main home = clickHomeRow(home(), "Messages");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(101, action(intent).type);
        return ShopTest.show(intent);
    }

    private static ListView list(BaseActivity page) throws Exception {
        ListView list = WeShopMessageLastListView.getListView((WeShopMessageLastListView) page.content.getChildAt(0));
        // The adapter is set only when the first answer arrives, so callers wait for it.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** The conversation of row i, opened as its click opens it; not laid out, so only a test scrolls it. */
    private static <T extends BaseActivity> T openConversation(BaseActivity messages, int i, Class<T> type) throws Exception {
        ListView list = list(messages);
        // getView builds an unattached row whose click handler behaves like that of a shown row.
        list.getAdapter().getView(i, null, list).performClick();
        ShadowActivity.IntentForResult started = shadowOf(messages).getNextStartedActivityForResult();
        assertEquals(60234, started.requestCode);
        // Built without the visible step, so the history list gets no layout and only explicit
        // onScroll calls move it.
        T page = Robolectric.buildActivity(type, started.intent).create().start().resume().get();
        waitFor(() -> history(page).getAdapter() != null);
        return page;
    }

    private static WeShopMessageHistroyListView view(BaseActivity page) {
        return (WeShopMessageHistroyListView) page.content.getChildAt(0);
    }

    private static ListView history(BaseActivity page) {
        return WeShopMessageHistroyListView.getHistoryListView(view(page));
    }

    private static View message(BaseActivity page, int i) {
        return history(page).getAdapter().getView(i, null, history(page));
    }

    @Test
    public void conversationsShowNameBadgeLastMessageAndTime() throws Exception {
        String time = now();
        // A hundred unread messages from one sender show as 99+, and the row shows the newest
        // text; the time drops the year, which is why the expected value starts at index 5 of the
        // formatted string.
        for (int i = 0; i < 100; i++) server.messages.add("dave", "alice", time, "0", "Ping " + i);
        server.messages.add("alice", "erin", "2024-04-01 12:00", "0", "See you");
        ListView list = list(openMessages("t-alice"));
        assertEquals("Messages", ((BaseActivity) list.getContext()).titleBar.titleText.getText().toString());
        assertEquals(List.of("dave", time.substring(5), "Ping 99", "99+"), row(list, 0));
        assertEquals(List.of("carol", "05-02 10:00", "Your parcel is on its way", "1"), row(list, 1));
        assertEquals(List.of("bob", "05-01 09:00", "Have a look at this tea", "2"), row(list, 2));
        View erin = list.getAdapter().getView(3, null, list);
        // A conversation with no unread messages keeps its badge invisible, not gone.
        assertEquals(View.INVISIBLE, erin.findViewById(R.id.last_count).getVisibility());
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void theNextPageLoadsWhenTheLastRowIsScrolledTo() throws Exception {
        // 25 added conversations plus the two fixed ones make 27, of which the first page holds
        // 20.
        for (int i = 10; i < 35; i++) server.messages.add("user" + i, "alice", now(), "0", "Hi " + i);
        ListView list = list(openMessages("t-alice"));
        assertEquals(20, list.getAdapter().getCount());
        // Selecting row 19, the last of the first page, triggers loading the next page.
        list.setSelection(19);
        waitFor(() -> list.getAdapter().getCount() == 27);
        assertEquals("bob", row(list, 26).get(0));
    }

    @Test
    public void aFailedAnswerShowsItsMessage() throws Exception {
        openMessages("");
        assertEquals("Please log in first", dialogMessage());
    }

    @Test
    public void aFailedNextPageHidesTheFooterAndLoadsOnTheNextScroll() throws Exception {
        for (int i = 10; i < 35; i++) server.messages.add("user" + i, "alice", now(), "0", "Hi " + i);
        ListView list = list(openMessages("t-alice"));
        ServerConfig.loginStr = "";
        // Scrolling to first 10 with 10 visible out of 20 reaches the end and requests the next
        // page, which the cleared token makes fail.
        shadowOf(list).getOnScrollListener().onScroll(list, 10, 10, 20);
        assertEquals("Please log in first", dialogMessage());
        assertEquals(View.GONE, WeShopMessageLastListView.getFooterView((WeShopMessageLastListView) list.getParent()).getVisibility());
        ServerConfig.loginStr = "t-alice";
        // The same scroll, now with the token back, retries the page that failed.
        shadowOf(list).getOnScrollListener().onScroll(list, 10, 10, 20);
        waitFor(() -> list.getAdapter().getCount() == 27);
    }

    @Test
    public void comingBackFromAConversationReloadsTheFirstPage() throws Exception {
        BaseActivity messages = openMessages("t-alice");
        ListView list = list(messages);
        // Column 3 of a row is its unread badge.
        assertEquals("2", row(list, 1).get(3));
        BaseActivity conversation = openConversation(messages, 1, BaseActivity.class);
        assertEquals("bob", conversation.titleBar.titleText.getText().toString());
        conversation.finish();
        // The code set on finishing is passed to the list's listener by hand, because Robolectric
        // does not return it.
        assertEquals(60235, shadowOf(conversation).getResultCode());
        messages.activityResultListener.onActivityResult(60234, 60235, null);
        // After the reload, the list is back to the two fixed conversations, with the opened one's
        // badge cleared.
        waitFor(() -> list.getAdapter().getCount() == 2
                && list.getAdapter().getView(1, null, list).findViewById(R.id.last_count).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void aConversationShowsItsMessagesOldestFirstOnTheirSides() throws Exception {
        BaseActivity page = openConversation(openMessages("t-alice"), 1, BaseActivity.class);
        assertEquals(3, history(page).getAdapter().getCount());
        assertEquals(List.of("Hello Alice"), texts(message(page, 0)));
        // The first message is from the other side and the second is the user's own, which the
        // gravity checks below confirm.
        assertEquals(List.of("2024-05-01 08:10", "Hi Bob"), texts(message(page, 1)));
        assertEquals(List.of("Have a look at this tea"), texts(message(page, 2)));
        assertEquals(Gravity.LEFT, gravityOf(message(page, 0)));
        assertEquals(Gravity.RIGHT, gravityOf(message(page, 1)));
    }

    private static int gravityOf(View row) {
        return ((android.widget.LinearLayout) row.findViewById(R.id.msg_avatar).getParent()).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    @Test
    public void olderMessagesLoadWhenTheTopRowIsTappedOrScrolledTo() throws Exception {
        // 22 added plus 3 fixed messages make 25; the first page shows the newest 10 below a More…
        // row, which makes 11.
        for (int i = 0; i < 22; i++) server.messages.add("bob", "alice", now(), "0", "More " + i);
        BaseActivity page = openConversation(openMessages("t-alice"), 0, BaseActivity.class);
        assertEquals(11, history(page).getAdapter().getCount());
        assertEquals(List.of("More…"), texts(message(page, 0)));
        message(page, 0).performClick();
        assertEquals(List.of("More…"), texts(message(page, 0)));
        // The header still reads More… even when row 1's view is passed in for reuse, so a
        // recycled view is rebuilt as the header.
        assertEquals(List.of("More…"), texts(history(page).getAdapter().getView(0, message(page, 1), history(page))));
        // Ten older messages are added to the list, which makes 21 with the header; row 1 is now
        // More 2, the oldest of them.
        waitFor(() -> history(page).getAdapter().getCount() == 21);
        assertEquals(List.of("More 2"), texts(message(page, 1)));
        // Scrolling to the top loads the last five, and with nothing older the More… row goes,
        // which leaves exactly 25.
        shadowOf(history(page)).getOnScrollListener().onScroll(history(page), 0, 5, 21);
        waitFor(() -> history(page).getAdapter().getCount() == 25);
        assertEquals(List.of("Hello Alice"), texts(message(page, 0)));
    }

    @Test
    public void aFailedOlderPageLoadsOnTheNextScroll() throws Exception {
        for (int i = 0; i < 22; i++) server.messages.add("bob", "alice", now(), "0", "More " + i);
        BaseActivity page = openConversation(openMessages("t-alice"), 0, BaseActivity.class);
        ServerConfig.loginStr = "";
        message(page, 0).performClick();
        assertEquals("Please log in first", dialogMessage());
        ServerConfig.loginStr = "t-alice";
        // A scroll to the top after the failed tap retries the same older page.
        shadowOf(history(page)).getOnScrollListener().onScroll(history(page), 0, 5, 11);
        waitFor(() -> history(page).getAdapter().getCount() == 21);
        assertEquals(List.of("More 2"), texts(message(page, 1)));
    }

    @Test
    public void aSentMessageReachesTheServerAndShowsAtTheBottom() throws Exception {
        server.messages.add("bob", "alice", now(), "0", "Are you there?");
        BaseActivity page = openConversation(openMessages("t-alice"), 0, BaseActivity.class);
        MySendMessage bar = WeShopMessageHistroyListView.getMessageBar(view(page));
        bar.setMessage("Yes, here");
        bar.findViewById(R.id.send_button).performClick();
        // Four messages were there before, so the sent one makes five and shows last.
        waitFor(() -> history(page).getAdapter().getCount() == 5);
        assertEquals("Yes, here", server.messages.newest("alice", "bob"));
        assertEquals(List.of("Yes, here"), texts(message(page, 4)));
        // The bar is cleared only after a successful send, and a failed send keeps the text for
        // another try.
        assertEquals("", bar.getMessage());
        server.stop();
        bar.setMessage("Still there?");
        bar.findViewById(R.id.send_button).performClick();
        assertEquals(page.getString(R.string.load_failed), dialogMessage());
        assertEquals("Still there?", bar.getMessage());
    }

    @Test
    public void anEmptyMessageShowsTheServersAnswer() throws Exception {
        BaseActivity page = openConversation(openMessages("t-alice"), 1, BaseActivity.class);
        WeShopMessageHistroyListView.getMessageBar(view(page)).findViewById(R.id.send_button).performClick();
        assertEquals("Please write a message", dialogMessage());
        // The server refuses the empty send, so the newest stored message is unchanged.
        assertEquals("Have a look at this tea", server.messages.newest("alice", "bob"));
    }

    @Test
    public void theGoodsPictureOpensAndClosesTheZoomPanel() throws Exception {
        BaseActivity page = openConversation(openMessages("t-alice"), 1, BaseActivity.class);
        View panel = WeShopMessageHistroyListView.getZoomPanel(view(page));
        // Only the goods message carries a picture, and a plain message hides its picture view.
        assertEquals(View.GONE, message(page, 1).findViewById(R.id.msg_picture).getVisibility());
        message(page, 2).findViewById(R.id.msg_picture).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(List.of("Longjing", "¥88.00", "Close"), texts(panel));
        WeShopMessageHistroyListView.getZoomClose(view(page)).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void anAvatarOpensItsSendersPage() throws Exception {
        Recording page = openConversation(openMessages("t-alice"), 1, Recording.class);
        message(page, 0).findViewById(R.id.msg_avatar).performClick();
        message(page, 1).findViewById(R.id.msg_avatar).performClick();
        assertEquals(200009, page.opened.get(0).type);
        // Each avatar's action carries its sender's hpUid: the other party for row 0 and the
        // signed-in user for row 1.
        assertEquals("&hpUid=bob", page.opened.get(0).actionParam);
        assertEquals("&hpUid=alice", page.opened.get(1).actionParam);
    }
}
