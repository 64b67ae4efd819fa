/*
 * Tests the list pages reached from main: a link list paged by a More footer and refreshed by a
 * pull, an image grid with categories and a side menu, full lists paged by scrolling or by the
 * footer, and favourites removed one by one. The data comes from the stub server's "list" and
 * "listitem" rows, which tests add to, remove or clear before or between steps. A failure either
 * keeps the rows already shown or becomes a dialog, a toast or a row, as each test checks.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3515053.component.XListView;
import server.StubServer;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ItemOpener;
import unnamed.ServerConfig;

/** The list pages, from main. */
public class ListsTest extends AppTestBase {
    /**
     * Appends items from to to inclusive: item id is 100 + id, title "Tea id", picture "teaid" and
     * price id, so id 19 shows as "Tea 19" at ¥19.00.
     */
    private void addItems(String list, int from, int to) {
        for (int id = from; id <= to; id++)
            server.rows("listitem").add(new String[] {"listitem", list, "" + (100 + id), "Tea " + id, "tea" + id, "" + id, "-", "1/7/1"});
    }

    /** The texts of each row the list's adapter makes, footer included. */
    static List<List<String>> rows(ListView list) {
        List<List<String>> rows = new ArrayList<>();
        // Each row is made fresh with a null convertView; the count includes the footer row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(texts(list.getAdapter().getView(i, null, list)));
        return rows;
    }

    private static XListView list(BaseActivity page) {
        return all(page.content, XListView.class).get(0);
    }

    /** A pull down from the list's top. */
    private static void pull(ListView list) {
        // A down at y=10 and an up at y=400 100 ms later, with no move events between, a 390-pixel
        // drag downwards.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 400, 0));
    }

    /** Scrolls the list to its last row, as a user's fling would. */
    private static void scrollToEnd(ListView list) throws Exception {
        // Selects the last adapter position, the footer, and relays the list so it sees that its
        // end is shown.
        list.setSelection(list.getAdapter().getCount() - 1);
        SocialTest.relayout(list);
        waitFor(() -> true);
    }

    @Test
    public void linkListShowsTwentyAPageOpensItemsAndRefreshes() throws Exception {
        // With the server's own items, list 1 then holds 22 items: 20 on the first page and 2 on
        // the second.
        addItems("1", 1, 19);
        BaseActivity page = ShopTest.open("Tea links", "Longjing");
        XListView list = list(page);
        List<List<String>> rows = rows(list);
        // Twenty items plus the "More…" footer row.
        assertEquals(21, rows.size());
        assertEquals(List.of("Longjing", "¥88.00"), rows.get(0));
        assertEquals(List.of("More…"), rows.get(20));
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.icon).getVisibility());
        list.getAdapter().getView(20, null, list).performClick();
        // Tapping the footer loads page 2: the last item lands at position 21 and the footer says
        // nothing more is left.
        waitFor(() -> list.getAdapter().getCount() == 23);
        assertEquals(List.of("Tea 19", "¥19.00"), rows(list).get(21));
        assertEquals(List.of("Loading…", "That is all"), rows(list).get(22));

        list.getAdapter().getView(0, null, list).performClick();
        // A row opens a page that gets an ActionGroup in the "ApiFormShowList" extra.
        ActionGroup form = (ActionGroup) startedBy(page).getSerializableExtra("ApiFormShowList");
        assertEquals("What others said", form.items.get(0).title);

        // With Longjing gone from the server, a pull reloads from page 1, so Tieguanyin comes
        // first and the count is back to 21.
        server.rows("listitem").removeIf(row -> row[3].equals("Longjing"));
        pull(list);
        waitFor(() -> list.getAdapter().getCount() == 21);
        assertEquals(List.of("Tieguanyin", "¥66.00"), rows(list).get(0));
        assertTrue(list.getHeader().getText().toString().startsWith("Updated at "));

        // When the refresh fails the error is a toast, and the rows already shown are kept.
        server.rows("list").clear();
        pull(list);
        waitFor(() -> "No list 1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(21, list.getAdapter().getCount());
    }

    /** The picture address each cell of the grid loads. */
    private static List<String> pictures(GridView grid) {
        List<String> pictures = new ArrayList<>();
        // Each cell's tag is its picture address; the regex keeps the part between "/image/" and
        // "?".
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            pictures.add(((String) grid.getAdapter().getView(i, null, grid).getTag()).replaceAll(".*/image/([^?]*).*", "$1"));
        return pictures;
    }

    private static BaseActivity openGrid(String title) throws Exception {
        BaseActivity page = fromHome(title);
        // && binds tighter than ||, so this waits for an adapter or for a dialog other than the
        // loading one.
        waitFor(() -> all(page.content, GridView.class).get(0).getAdapter() != null || ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        return page;
    }

    @Test
    public void imageGridShowsCategoriesThenTheirItemsAndTheMenuSwitchesTheList() throws Exception {
        BaseActivity page = openGrid("Tea ware");
        GridView grid = all(page.content, GridView.class).get(0);
        // The first answer lists categories; tapping one requests its items with ListID=2 and
        // CategoryID=cups.
        assertEquals(List.of("cups", "pots"), pictures(grid));
        assertEquals("Tea ware", page.titleBar.titleText.getText().toString());
        grid.getAdapter().getView(0, null, grid).performClick();
        waitFor(() -> pictures(grid).equals(List.of("cup", "glass")));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("ListID=2&") && r.contains("CategoryID=cups")));
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals("What others said", ((ActionGroup) startedBy(page).getSerializableExtra("ApiFormShowList")).items.get(0).title);

        ListView menu = all(page.content, ListView.class).get(0);
        // The menu lists every list, including the one shown.
        assertEquals(List.of(List.of("Teas"), List.of("Tea ware"), List.of("Tea news"), List.of("My favourites")), rows(menu));
        find(menu.getAdapter().getView(0, null, menu), TextView.class, "Teas").performClick();
        waitFor(() -> pictures(grid).equals(List.of("longjing", "tieguanyin", "jasmine")));
        TextView chosen = find(menu.getAdapter().getView(0, null, menu), TextView.class, "Teas");
        // The chosen menu entry is drawn in the selected color, and the title follows the list.
        assertEquals(page.getResources().getColor(R.color.gridViewItemBackSelectedColor), chosen.getCurrentTextColor());
        assertEquals("Teas", page.titleBar.titleText.getText().toString());
    }

    @Test
    public void aFailedGridAnswerOffersTheListsOrARetryAndAnErrorOffersRetryOrExit() throws Exception {
        // Row 1 of "list" is the Tea ware list; with it removed the grid's answer fails, and it is
        // put back before the retry.
        String[] wares = server.rows("list").remove(1);
        BaseActivity page = openGrid("Tea ware");
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        // The failure dialog offers the other lists and Retry, which is item 3.
        assertEquals(List.of("Teas", "Tea news", "My favourites", "Retry"), itemsOf(failed));
        server.rows("list").add(wares);
        shadowOf(failed).clickOnItem(3);
        GridView grid = all(page.content, GridView.class).get(0);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // The same dialog still answers after the retry: item 0 opens the Teas list as an image
        // grid with zid 1.
        shadowOf(failed).clickOnItem(0);
        ActionItem opened = action(startedBy(page));
        assertEquals(List.of(ItemOpener.IMAGE_GRID, 1), List.of(opened.type, opened.zid));

        server.stop();
        BaseActivity broken = ShopTest.show(new android.content.Intent(page, BaseActivity.class).putExtra("ActionItem", opened));
        AlertDialog error = dialogAfter(failed);
        assertEquals(page.getString(R.string.alert_error), shadowOf(error).getTitle().toString());
        // Port 0 lets the new server take a free port, so the base address is set again to match
        // it.
        server = StubServer.start(0);
        ServerConfig.baseUrl = "http://localhost:" + server.port();
        // Positive retries and fills the grid with three items; negative closes the page.
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GridView retried = all(broken.content, GridView.class).get(0);
        waitFor(() -> retried.getAdapter() != null && retried.getAdapter().getCount() == 3);
        error.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(broken::isFinishing);
    }

    @Test
    public void fullListPagesItemsAndShowsFeedsAndAFailedAnswerAsARow() throws Exception {
        BaseActivity news = ShopTest.open("Tea news", "Spring harvest begins");
        // Two news items fit on one page, so the footer already says nothing more is left.
        assertEquals(List.of(List.of("Spring harvest begins"), List.of("A visit to Hangzhou")), rows(list(news)));
        assertEquals(List.of("Loading…", "That is all"), texts(list(news).getFooter()));

        addItems("1", 1, 9);
        ActionItem teas = new ActionItem();
        teas.type = ItemOpener.FULL_LIST;
        teas.zid = 1;
        // Opens the full list of list 1 from the news page, the way a tapped item would.
        ItemOpener.open(news, teas, null);
        BaseActivity page = ShopTest.show(startedBy(news));
        waitFor(() -> texts(page.content).contains("Longjing"));
        XListView list = list(page);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(List.of("Tieguanyin", "¥66.00"), rows(list).get(1));
        assertEquals(List.of("More…"), texts(list(page).getFooter()));
        // Reaching the last row loads the next page; the footer then says nothing more is left.
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals(List.of("Tea 9", "¥9.00"), rows(list).get(11));
        assertEquals(List.of("Loading…", "That is all"), texts(list(page).getFooter()));
        list.performItemClick(null, 11, 11);
        assertEquals("What others said", ((ActionGroup) startedBy(page).getSerializableExtra("ApiFormShowList")).items.get(0).title);

        server.rows("list").clear();
        BaseActivity failed = ShopTest.open("Tea news", "No list 3");
        // With no lists on the server, the error text is shown as the list's only row.
        assertEquals(List.of(List.of("No list 3")), rows(list(failed)));
    }

    @Test
    public void aFullListThatCouldNotLoadTellsWhyAndItsFooterLoadsTheSamePageAgain() throws Exception {
        addItems("1", 1, 9);
        BaseActivity page = ShopTest.open("Tea cards", "Longjing");
        XListView list = list(page);
        server.stop();
        list.getFooter().performClick();
        // The failed load is reported by a toast and the footer goes back to More…, so it can be
        // tapped again.
        waitFor(() -> "Connection refused".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("More…"), texts(list.getFooter()));
        server = StubServer.start(0);
        ServerConfig.baseUrl = "http://localhost:" + server.port();
        // The new server starts from its own rows, so the extra items are added again.
        addItems("1", 1, 9);
        list.getFooter().performClick();
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals(List.of("Tea 9", "¥9.00"), rows(list).get(11));
        // The retry asks for Page=2 again; it is the first list request this new server sees.
        assertTrue(server.requests.stream().filter(r -> r.startsWith("/list/")).findFirst().get().contains("Page=2&"));
    }

    @Test
    public void imageTextGridLoadsMoreByTheFooterAndTellsWhenItWasUpdated() throws Exception {
        addItems("1", 1, 9);
        BaseActivity page = ShopTest.open("Tea cards", "Longjing");
        XListView list = list(page);
        assertEquals(10, list.getAdapter().getCount());
        list.getFooter().performClick();
        // The footer says Loading… as soon as it is tapped, before the answer arrives.
        assertEquals(List.of("Loading…"), texts(list.getFooter()));
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals(List.of("Loading…", "That is all"), texts(list.getFooter()));
        // A pull here only updates the header time; the twelve rows stay as they are.
        pull(list);
        assertTrue(list.getHeader().getText().toString().startsWith("Updated at "));
        assertEquals(12, list.getAdapter().getCount());
    }

    @Test
    public void favouritesAreRemovedUntilNoneIsLeftAndHomeGoesBack() throws Exception {
        BaseActivity page = ShopTest.open("My favourites", "Pu-erh cake");
        XListView list = list(page);
        for (String title : new String[] {"Pu-erh cake", "White peony"}) {
            // The first row is deleted each time, since the one before it has already gone.
            find(list.getAdapter().getView(0, null, list), TextView.class, "Delete").performClick();
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Remove " + title + " from your favourites?", shadowOf(confirm).getMessage().toString());
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(() -> !texts(page.content).contains(title));
        }
        // Both favourites are gone from the server too, as rows of list 4.
        assertTrue(server.rows("listitem").stream().noneMatch(row -> row[1].equals("4")));
        // With no favourites left the list is hidden, and a Home link and a message show instead.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(List.of("Home", "You have no favourites left"), texts(page.content).subList(0, 2));
        find(page.content, TextView.class, "Home").performClick();
        assertReturnsToMain(shadowOf(page).getNextStartedActivity());
    }
}
