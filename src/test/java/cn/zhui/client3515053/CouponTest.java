/*
 * Tests MyCouponActivity, which main's "My coupons" item starts, against the test server's "held"
 * and "used" tables and its coupon stock. Each test starts signed in as alice, and open waits for
 * the first answer before returning the page. The helpers read rows from the list's adapter,
 * building each view fresh, and find a view by its only text so the tests can tap buttons by
 * label. The tests cover row kinds, paging through the footer, empty and failed loads, recycled
 * rows, use and delete, drawing by code and tapping rows.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.all;
import static cn.zhui.client3515053.FormTest.clickHomeRow;
import static cn.zhui.client3515053.FormTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionGroup;
import unnamed.ServerConfig;

public class CouponTest extends AppTestBase {
    /**
     * Runs before each test; tests that need to be signed out clear the token themselves.
     */
    @Before
    public void logIn() {
        ServerConfig.loginStr = "t-alice";
    }

    /** The coupon page as main's "My coupons" item opens it, once its first answer is shown. */
    private MyCouponActivity open() throws Exception {
        // main only starts the coupon page, so the page is built from the intent main started.
        main home = clickHomeRow(home(), "My coupons");
        MyCouponActivity page = Robolectric.buildActivity(MyCouponActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Before the first answer, the content shows nothing but the draw button's text.
        waitFor(() -> !texts(page.content).equals(List.of(page.getString(R.string.coupon_draw))));
        return page;
    }

    private static ListAdapter list(MyCouponActivity page) {
        return MyCouponActivity.getCouponListView(page).getAdapter();
    }

    /** Each row's texts; the last row is the footer. */
    private static List<List<String>> rows(MyCouponActivity page) {
        return ListsTest.rows(MyCouponActivity.getCouponListView(page));
    }

    /**
     * Asks the adapter for a new view each time, with no view to reuse, so it always reflects the
     * adapter's current data.
     */
    private static View row(MyCouponActivity page, int i) {
        return list(page).getView(i, null, MyCouponActivity.getCouponListView(page));
    }

    /**
     * Depth first, returning the first view whose texts are exactly the one given, a group holding
     * just that text included; null if none matches.
     */
    private static View find(View view, String text) {
        if (texts(view).equals(List.of(text))) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Adds held coupons for alice with ids from to to, both ends included, all under the same key.
     */
    private void addHeld(int from, int to, String key) {
        for (int id = from; id <= to; id++) server.rows("held").add(new String[] {"held", "" + id, "alice", key, "2025-04-01"});
    }

    @Test
    public void eachKindShowsItsIconValidityAndButtons() throws Exception {
        MyCouponActivity page = open();
        assertEquals(List.of(
                List.of("A cup of tea", "Got on 2025-03-02 with the code free-tea", "", "Use", "Delete"),
                List.of("10 yuan off", "10 yuan", "For orders over 100 yuan", "Valid: 2025.03.01-2025.12.31"),
                List.of("5 yuan off", "5 yuan", "Valid: no end date"),
                List.of("", "That is all")), rows(page));
        assertEquals(R.drawable.bg_coupon_wilmann, icon(row(page, 0)));
        assertEquals(R.drawable.bg_coupon_venus3, icon(row(page, 1)));
        assertEquals(R.drawable.bg_coupon_shake, icon(row(page, 2)));
    }

    @Test
    public void theFooterLoadsTheNextPageWithTheOffersAtTheEnd() throws Exception {
        // Twenty more held coupons fill the first page: 20 rows + the footer = 21 items, with
        // "More…" in the footer.
        addHeld(2, 21, "spring-sale");
        MyCouponActivity page = open();
        assertEquals(21, list(page).getCount());
        assertEquals(List.of("More…"), texts(row(page, 20)));
        row(page, 20).performClick();
        waitFor(() -> list(page).getCount() > 21);
        List<List<String>> rows = rows(page);
        assertEquals(23, rows.size());
        // The offers come after the held coupons, and the footer then shows both its loading and
        // end texts.
        assertEquals("5 yuan off", rows.get(21).get(0));
        assertEquals(List.of("Loading…", "That is all"), rows.get(22));
    }

    @Test
    public void noCouponsShowTheEmptyPageAndAFailedLoadOffersRetry() throws Exception {
        // Signed out, the load fails, and the page shows its error with a Retry button under the
        // draw button.
        ServerConfig.loginStr = "";
        MyCouponActivity page = open();
        assertEquals(List.of(page.getString(R.string.coupon_draw), page.getString(R.string.load_failed), "Retry"), texts(page.content));
        ServerConfig.loginStr = "t-alice";
        server.rows("held").clear();
        // Held rows cleared and every key marked used, so the retried answer is empty and the page
        // says so.
        for (String key : new String[] {"spring-sale", "free-tea", "shake-5"}) server.rows("used").add(new String[] {"used", "9", "alice", key, "-"});
        find(page.content, "Retry").performClick();
        waitFor(() -> texts(page.content).contains("You have no coupons yet"));
        assertEquals(List.of(page.getString(R.string.coupon_draw), "You have no coupons yet"), texts(page.content));
    }

    @Test
    public void aRowGivenOverToAnotherKindOfHeldCouponShowsWhatAFreshRowShows() throws Exception {
        addHeld(2, 2, "shake-5");
        MyCouponActivity page = open();
        // Row 0's view is handed in for reuse at position 1, a different kind, and must come out
        // equal to a view made fresh.
        View recycled = list(page).getView(1, row(page, 0), MyCouponActivity.getCouponListView(page));
        assertTrue(texts(recycled).contains("5 yuan"));
        assertEquals(texts(row(page, 1)), texts(recycled));
    }

    @Test
    public void usingAndDeletingACouponTellTheServerAndRefreshTheList() throws Exception {
        addHeld(2, 2, "shake-5");
        MyCouponActivity page = open();
        // Use writes a "used" row for coupon 1 and reloads, so only two coupons and the footer
        // remain.
        find(row(page, 0), "Use").performClick();
        waitFor(() -> !server.rows("used").isEmpty() && list(page).getCount() == 3);
        assertEquals("1", server.rows("used").get(0)[1]);
        assertEquals(List.of("5 yuan off", "10 yuan off"), List.of(rows(page).get(0).get(0), rows(page).get(1).get(0)));
        // Delete removes the last held row, and the reload lists the remaining coupons again.
        find(row(page, 0), "Delete").performClick();
        waitFor(() -> server.rows("held").isEmpty() && texts(row(page, 0)).size() == 4);
        assertEquals(List.of("10 yuan off", "5 yuan off"), List.of(rows(page).get(0).get(0), rows(page).get(1).get(0)));
    }

    /**
     * Taps the draw button, types the code into the dialog's first field and presses OK; the
     * dialog is already closed when the click returns.
     */
    private static void drawWith(MyCouponActivity page, String code) {
        find(page.content, page.getString(R.string.coupon_draw)).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        all(input.getWindow().getDecorView(), EditText.class).get(0).setText(code);
        find(input.getWindow().getDecorView(), "OK").performClick();
        assertTrue(!input.isShowing());
    }

    @Test
    public void drawingByCodeAddsTheCouponOrTellsWhyNot() throws Exception {
        MyCouponActivity page = open();
        // An empty code only closes the draw dialog.
        drawWith(page, "");
        assertTrue(!MyCouponActivity.getDrawDialog(page).isShowing());
        drawWith(page, "nope");
        waitFor(() -> "No coupon goes with the code nope".equals(ShadowToast.getTextOfLatestToast()));
        // A valid code shows the drawn coupon in a new dialog and takes one from that key's stock,
        // leaving 8.
        drawWith(page, "shake-5");
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("5 yuan off"));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(texts(shown.getWindow().getDecorView()).contains("Use"));
        assertEquals(8, server.coupons.left("shake-5"));
        // OK on that dialog reloads the list, and the new coupon appears as row 1 with its Use
        // button.
        find(shown.getWindow().getDecorView(), "OK").performClick();
        waitFor(() -> list(page).getCount() == 4 && texts(row(page, 1)).contains("Use"));
        assertEquals("5 yuan off", texts(row(page, 1)).get(0));
    }

    @Test
    public void aDrawTheServerNeverAnswersClosesItsDialogAndSaysSo() throws Exception {
        MyCouponActivity page = open();
        // With the server stopped, the draw gets no answer; its dialog still closes and a
        // load-failed toast follows.
        server.stop();
        drawWith(page, "shake-5");
        waitFor(() -> !MyCouponActivity.getDrawDialog(page).isShowing());
        assertEquals(page.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingACouponOpensItsActionAfterTheListChanged() throws Exception {
        MyCouponActivity page = open();
        find(row(page, 0), "Delete").performClick();
        waitFor(() -> list(page).getCount() == 4 && texts(row(page, 0)).get(0).equals("10 yuan off"));
        // After the delete, tapping row 2 starts nothing; the empty wait lets queued work run
        // before the check.
        MyCouponActivity.getCouponListView(page).performItemClick(row(page, 2), 2, 2);
        waitFor(() -> true);
        assertNull(shadowOf(page).getNextStartedActivity());
        // Row 0 starts a form whose serialized ActionGroup has "What others said" as its first
        // item.
        MyCouponActivity.getCouponListView(page).performItemClick(row(page, 0), 0, 0);
        ActionGroup form = (ActionGroup) startedBy(page).getSerializableExtra("ApiFormShowList");
        assertEquals("What others said", form.items.get(0).title);
    }
}
