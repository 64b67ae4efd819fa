/*
 * Drives the my-orders list, an order's detail, its logistics page, the pay list and the dispute
 * page, all reached from main as a signed-in user. `orders` sets the login token, opens the list
 * either from the "My orders" home row or through an action of type 232 with a filter, and waits
 * for its adapter. `detail` builds on it to open alice's first order. Tests add or remove server
 * rows before opening a page, and check both what the rows show and what the server recorded in
 * its "sent", "argue" and "order" rows. Results passed back to the detail page, as
 * `receiveResult`, make it reload.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.*;
import static cn.zhui.client3515053.ShopTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItem;
import unnamed.ItemOpener;
import unnamed.LogisticNode;
import unnamed.ServerConfig;

/** My orders, an order's detail, its logistics and a dispute, from main. */
@Config(qualifiers = "w360dp-h740dp")
public class MyOrdersTest extends AppTestBase {
    /** The orders page of the filter, as main opens it, once its list is there. */
    private static ListView orders(String token, String filter) throws Exception {
        // The token must be set before main opens the page, since the requests sign in with it.
        ServerConfig.loginStr = token;
        main home = home();
        // An empty filter goes through the home row. Any other filter is opened as an action of
        // type 232 carrying the filter as its parameter.
        if (filter.isEmpty()) clickHomeRow(home, "My orders");
        else ItemOpener.open(home, orderOf(232, filter), null);
        ListView list = show(startedBy(home)).findViewById(R.id.orders_list);
        // The list fills asynchronously, so callers get it only once the adapter is set.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static View row(ListView list, int i) {
        // Builds a fresh row view for position i through the adapter, with no recycled view, so
        // rows below the visible area can be read too.
        return list.getAdapter().getView(i, null, list);
    }

    private static List<String> contents(ListView list) {
        List<String> contents = new java.util.ArrayList<>();
        // Only valid for the logistics list, whose adapter items are `LogisticNode`s.
        for (int i = 0; i < list.getAdapter().getCount(); i++) contents.add(((LogisticNode) list.getAdapter().getItem(i)).content);
        return contents;
    }

    private static BaseActivity page(ListView list) {
        return (BaseActivity) list.getContext();
    }

    /** The detail of order 4 of alice, opened by its row. */
    private static BaseActivity detail() throws Exception {
        ListView list = orders("t-alice", "");
        // Row 0 of alice's unfiltered list is order 4. The detail is ready once its total line
        // appears.
        row(list, 0).performClick();
        Intent opened = startedBy(page(list));
        assertEquals(ItemOpener.ORDER_DETAIL, action(opened).type);
        BaseActivity detail = show(opened);
        waitFor(() -> texts(detail.content).contains("Total: ¥176.00"));
        return detail;
    }

    @Test
    public void myOrdersShowTheirRowsAndEachRowButtonOpensItsAction() throws Exception {
        ListView list = orders("t-alice", "");
        // Alice has four orders. Row 1 is waiting for receipt and offers Logistics and Confirm
        // receipt, while row 3 is unpaid and offers only Pay.
        assertEquals("My orders", page(list).titleBar.titleText.getText().toString());
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(List.of("Green Leaf Tea", "To receive", "¥45.50", "1 items", "¥45.50", "Logistics", "Confirm receipt"), texts(row(list, 1)));
        assertEquals(List.of("Green Leaf Tea", "To pay", "¥88.00", "1 items", "¥88.00", "Pay"), texts(row(list, 3)));
        row(list, 1).findViewById(R.id.first_action).performClick();
        assertEquals("&OrderID=3", action(startedBy(page(list))).actionParam);
        row(list, 1).findViewById(R.id.second_action).performClick();
        // Confirm receipt asks first. Accepting it posts a form for order 3, which the server
        // records as its last "sent" row, and opens the answer as a shown list.
        AlertDialog confirm = dialogAfter(null);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(startedBy(page(list)).hasExtra("ApiFormShowList"));
        assertEquals(List.of("sent", "13", "1", "OID=3&itemid=3"), Arrays.asList(server.rows("sent").get(server.rows("sent").size() - 1)));
        // Reopening the list shows order 3 as "To review" without a Confirm button, and its first
        // action now adds the `toUID` parameter.
        assertEquals(List.of("Green Leaf Tea", "To review", "¥45.50", "1 items", "¥45.50", "Logistics"), texts(row(orders("t-alice", ""), 1)));
        row(list, 1).findViewById(R.id.first_action).performClick();
        assertEquals("&OrderID=3&toUID=1", action(startedBy(page(list))).actionParam);
        page(list).findViewById(R.id.orders_home).performClick();
        assertReturnsToMain(startedBy(page(list)));
    }

    @Test
    public void anUnpaidOrdersPayOpensThePayListWhoseTypeThatCannotStartOffersRetryAndCancel() throws Exception {
        // Filter 3 lists the unpaid orders. The first row's Pay button opens `PaylistActivity`.
        ListView list = orders("t-alice", "FilterType=3");
        row(list, 0).findViewById(R.id.first_action).performClick();
        Intent opened = startedBy(page(list));
        assertEquals(PaylistActivity.class.getName(), opened.resolveActivityInfo(page(list).getPackageManager(), 0).name);
        PaylistActivity pay = Robolectric.buildActivity(PaylistActivity.class, opened).setup().get();
        assertEquals(List.of("Alipay", "UnionPay"), texts(pay.page));
        find(pay.page, android.widget.Button.class, "UnionPay").performClick();
        AlertDialog failed = dialogAfter(null);
        assertEquals(pay.getString(R.string.unionpay_not_started), shadowOf(failed).getMessage().toString());
        // Picking UnionPay asks the server for payment data for order 2 with pay type 2. The type
        // cannot start here, so a dialog says so.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("/pay/PayGet.json?ActionID=0&SourceID=&ZID=0&TIDs=2&PayType=2&UIControl=60235&")));
        failed.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(pay::isFinishing);
        // Cancelling finishes the pay list with result code 60235, and the order's column 3 stays
        // as it was.
        assertEquals(60235, shadowOf(pay).getResultCode());
        assertEquals("3", server.rows("order").get(1)[3]);
    }

    @Test
    public void aFilterShowsItsOrdersAndTheNextPageLoadsOnScroll() throws Exception {
        // Filter 8 shows an order of two tins at ¥88.00 each, totalling ¥176.00.
        assertEquals(List.of("Green Leaf Tea", "To review", "¥88.00", "1 items", "¥176.00", "Logistics"), texts(row(orders("t-alice", "FilterType=8"), 0)));
        // Adds orders 6 through 30, 25 more for alice. With her 4 existing orders that makes 29.
        // The first page holds 20, and selecting the last loaded row fetches the other 9.
        for (int i = 6; i < 31; i++) {
            server.rows("order").add(new String[] {"order", "" + i, "alice", "4", "2", "0.00", "-"});
            server.rows("orderitem").add(new String[] {"orderitem", "" + i, "4", "41", "1"});
        }
        ListView list = orders("t-alice", "");
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("Tea Museum", texts(row(list, 0)).get(0));
        list.setSelection(19);
        waitFor(() -> list.getAdapter().getCount() == 29);
        assertEquals("To pay", texts(row(list, 28)).get(1));
    }

    @Test
    public void anOrderWithoutGoodsTakesAnEmptyRow() throws Exception {
        // Order 6 has no "orderitem" rows, so its row shows no text. The next row still shows
        // order 4's status.
        server.rows("order").add(new String[] {"order", "6", "alice", "4", "1", "0.00", "-"});
        ListView list = orders("t-alice", "");
        // Reads the laid-out children rather than adapter views, so the test waits for at least
        // two rows to be attached.
        waitFor(() -> list.getChildCount() > 1);
        assertEquals(List.of(), texts(list.getChildAt(0)));
        assertEquals("To review", texts(list.getChildAt(1)).get(1));
    }

    @Test
    public void aFailedAnswerShowsItsMessage() throws Exception {
        ServerConfig.loginStr = "t-alice";
        main home = home();
        ItemOpener.open(home, orderOf(232, "FilterType=6"), null);
        show(startedBy(home));
        AlertDialog shown = dialogAfter(null);
        // Filter 6 gets a failed answer, whose message is shown in a dialog.
        assertEquals("No orders refund", shadowOf(shown).getMessage().toString());
        // With no login token, opening my orders shows the sign-in message instead of a list.
        ServerConfig.loginStr = "";
        show(startedBy(clickHomeRow(home, "My orders")));
        assertEquals("Please sign in first", shadowOf(dialogAfter(shown)).getMessage().toString());
    }

    private static ActionItem orderOf(int type, String param) {
        ActionItem action = new ActionItem();
        action.type = type;
        action.actionParam = param;
        return action;
    }

    @Test
    public void theDetailShowsGoodsAndSumsAndComingBackFromADisputeReloadsIt() throws Exception {
        // The goods row has Evaluate with a red background and Return with a gray one. The summary
        // row adds 2 × ¥88.00 into a ¥176.00 total with no delivery fee or offer.
        BaseActivity detail = detail();
        ListView list = detail.findViewById(R.id.order_detail_list);
        View goods = row(list, 0);
        assertEquals(List.of("Longjing", "100 g", "¥88.00", "x2", "Evaluate", "Return"), texts(goods));
        assertEquals(R.drawable.red_btn_circle, shadowOf(goods.findViewById(R.id.firstAction).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.gray_btn_circle, shadowOf(goods.findViewById(R.id.secondAction).getBackground()).getCreatedFromResId());
        assertEquals(List.of("2 items", "Goods: ¥176.00", "Delivery: ¥0.00", "Offers: -¥0.00", "Total: ¥176.00"), texts(row(list, 1)));
        goods.findViewById(R.id.firstAction).performClick();
        // Evaluate opens its action for this order and goods. Clicking the row itself opens the
        // goods alone.
        assertEquals("&OrderID=4&GoodsID=1", action(startedBy(detail)).actionParam);
        goods.performClick();
        assertEquals("&GoodsID=1", action(startedBy(detail)).actionParam);
        find(detail.content, android.widget.Button.class, "Logistics").performClick();
        assertEquals(ItemOpener.LOGISTICS, action(startedBy(detail)).type);
        find(detail.content, android.widget.Button.class, "Dispute").performClick();
        Intent argue = startedBy(detail);
        WeShopArgueActivity page = Robolectric.buildActivity(WeShopArgueActivity.class, argue).setup().get();
        ((EditText) page.findViewById(R.id.argue_message)).setText("One tin was dented");
        find(page.content, android.widget.Button.class, "Send").performClick();
        waitFor(page::isFinishing);
        assertEquals(60235, shadowOf(page).getResultCode());
        assertEquals(List.of("argue", "4", "alice", "One tin was dented"), Arrays.asList(server.rows("argue").get(0)));
        // Handing that result back to the detail page makes it reload. The order then shows no
        // Dispute button, and its goods are marked "Refund".
        shadowOf(detail).receiveResult(argue, 60235, null);
        waitFor(() -> !texts(detail.content).contains("Dispute"));
        assertEquals("Refund", texts(row(list, 0)).get(1));
    }

    @Test
    public void evaluatingFromTheDetailFinishesTheOrderAndReturnSendsItsOrderAndGoods() throws Exception {
        BaseActivity detail = detail();
        ListView list = detail.findViewById(R.id.order_detail_list);
        // Return opens a form prefilled with order 4 and goods 1. Its third field is the reason.
        row(list, 0).findViewById(R.id.secondAction).performClick();
        BaseActivity form = show(startedBy(detail));
        waitFor(() -> texts(form.content).contains("Send"));
        List<EditText> fields = all(form.content, EditText.class);
        assertEquals(List.of("4", "1"), List.of(fields.get(0).getText().toString(), fields.get(1).getText().toString()));
        fields.get(2).setText("Too strong");
        find(form.content, android.widget.Button.class, "Send").performClick();
        assertTrue(startedBy(form).hasExtra("ApiFormShowList"));
        assertEquals(8, server.rows("sent").size());
        // The form's fields go to the server URL-encoded, so the space in "Too strong" arrives as
        // "+". This is the eighth "sent" row.
        assertEquals(List.of("sent", "13", "2", "OrderID=4&GoodsID=1&reason=Too+strong"), Arrays.asList(server.rows("sent").get(7)));
        row(list, 0).findViewById(R.id.firstAction).performClick();
        Intent evaluate = startedBy(detail);
        BaseActivity page = show(evaluate);
        ((android.widget.RatingBar) page.findViewById(R.id.evaluation_rating)).setRating(4);
        ((EditText) page.findViewById(R.id.evaluation_text)).setText("Fresh");
        page.findViewById(R.id.evaluation_submit).performClick();
        waitFor(page::isFinishing);
        // After the evaluation page finishes, its result makes the detail reload without Evaluate,
        // and the list then shows the order as "Finished".
        shadowOf(detail).receiveResult(evaluate, 60235, null);
        waitFor(() -> !texts(detail.content).contains("Evaluate"));
        assertEquals("Finished", texts(row(orders("t-alice", ""), 0)).get(1));
    }

    @Test
    public void aDisputeWithoutTextIsRefusedWithAToast() throws Exception {
        ServerConfig.loginStr = "t-alice";
        // Opens the dispute page directly with an `ARGUE` action for order 3 instead of going
        // through the detail.
        Intent intent = new Intent().putExtra("ActionItem", orderOf(ItemOpener.ARGUE, "&OrderID=3"));
        WeShopArgueActivity page = Robolectric.buildActivity(WeShopArgueActivity.class, intent).setup().get();
        find(page.content, android.widget.Button.class, "Send").performClick();
        // Sending an empty text only shows a toast. The page stays open, and nothing reaches the
        // server.
        waitFor(() -> "Please write what went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!page.isFinishing() && server.rows("argue").isEmpty());
    }

    @Test
    public void aDisputeThatCannotBeSentClosesItsDialogAndSaysSo() throws Exception {
        Intent intent = new Intent().putExtra("ActionItem", orderOf(ItemOpener.ARGUE, "&OrderID=3"));
        WeShopArgueActivity page = Robolectric.buildActivity(WeShopArgueActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.argue_message)).setText("One tin was dented");
        // Stopping the server makes the send fail. The page shows the load-failed toast, dismisses
        // its loading dialog and stays open.
        server.stop();
        find(page.content, android.widget.Button.class, "Send").performClick();
        waitFor(() -> page.getString(R.string.load_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!WeShopArgueActivity.getLoadingDialog(page).isShowing() && !page.isFinishing());
    }

    @Test
    public void aTabShowsItsParcelsTrackingByDayAndHowLongItTakes() throws Exception {
        // Replaces parcel 2's tracking with four entries whose numbers the page reads as hours
        // before now, as the expected labels show. Two entries are at 0, one at `hour`+12 (noon
        // yesterday) and one at `hour`+60 (three days back).
        int hour = LocalDateTime.now().getHour();
        server.rows("track").removeIf(track -> track[1].equals("2"));
        for (int hours : new int[] {0, 0, hour + 12, hour + 60})
            server.rows("track").add(new String[] {"track", "2", "" + hours, "Stop " + hours});
        ListView orders = orders("t-alice", "");
        row(orders, 0).findViewById(R.id.first_action).performClick();
        BaseActivity page = show(startedBy(page(orders)));
        ListView list = page.findViewById(R.id.logistic_list);
        waitFor(() -> list.getAdapter().getCount() == 4);
        for (int i = 0; i < 4; i++) {
            LogisticNode node = (LogisticNode) list.getAdapter().getItem(i);
            // Only the first entry of each day gets a label: "Today", "Yesterday", or otherwise
            // the month and day cut from the time string. Every row shows the hour and minute cut
            // from positions 11 to 16.
            String label = i == 0 ? "Today" : i == 2 ? "Yesterday" : i == 3 ? node.time.substring(5, 10) : null;
            List<String> shown = label == null ? List.of(node.time.substring(11, 16), node.content) : List.of(label, node.time.substring(11, 16), node.content);
            assertEquals(shown, texts(row(list, i)));
        }
        assertEquals(List.of("Stop 0", "Stop 0", "Stop " + (hour + 12), "Stop " + (hour + 60)), contents(list));
        // The elapsed line splits the oldest entry's hours into days and hours. At hour 10, for
        // example, 70 hours reads "2 days 22 hours".
        assertEquals("On the way for " + (hour + 60) / 24 + " days " + (hour + 60) % 24 + " hours",
                texts(page.findViewById(R.id.logistic_elapsed)).get(0));
        // The tabs are the first child of the list's parent, one tab per parcel, with the first
        // tab selected at the start.
        LinearLayout tabs = (LinearLayout) ((LinearLayout) list.getParent()).getChildAt(0);
        assertTrue(tabs.getChildAt(0).isSelected());
        tabs.getChildAt(1).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(texts(row(list, 0)).contains("Delivered to the front desk"));
        assertTrue(tabs.getChildAt(1).isSelected() && !tabs.getChildAt(0).isSelected());
        // With parcel 2's tracking removed, switching back to its tab shows a dialog instead of
        // rows.
        server.rows("track").removeIf(track -> track[1].equals("2"));
        tabs.getChildAt(0).performClick();
        assertEquals("No tracking of parcel 2 of order 4", dialogMessage());
    }
}
