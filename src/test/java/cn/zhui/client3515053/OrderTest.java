/*
 * Drives the cart, the order submit page and the finished page through Robolectric against the
 * test server that AppTestBase provides, whose tables ("cart", "goods", "freight", "offer",
 * "order", "orderitem") a test edits before opening a page and reads afterwards to see what the
 * app sent. cart() sets the login token, opens the cart from main and waits for a given total.
 * row() and chooseOffer() reach into its list and offer dialog. Pages are followed by reading the
 * intent each one started with startedBy and showing it with show(). Server rows must be edited
 * before cart() is called, because the cart shows what it finds when it opens.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.*;
import static cn.zhui.client3515053.ShopTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItem;
import unnamed.ItemOpener;
import unnamed.ReceiverResult;
import unnamed.ServerConfig;

/** The cart, the order submit page and the finished page, from main. */
@Config(qualifiers = "w360dp-h740dp")
public class OrderTest extends AppTestBase {
    /** The cart of the user, from main's row, once its rows and the delivery fee are shown. */
    static BaseActivity cart(String token, String total) throws Exception {
        // The token must be set before the page opens so that it shows this user's cart; a test
        // that switches users calls cart() again with another token.
        ServerConfig.loginStr = token;
        return shown(fromHome("My cart"), total);
    }

    private static BaseActivity shown(BaseActivity page, String total) throws Exception {
        // The page loads asynchronously, so this waits until one of its texts equals the total
        // exactly, for example "¥250.00", rather than sleeping for a fixed time.
        waitFor(() -> texts(page.content).contains(total));
        return page;
    }

    private static View row(BaseActivity cart, int index) throws Exception {
        ListView list = cart.findViewById(R.id.cart_list);
        // ListView makes its children only after layout and data arrive. index counts visible
        // children, so 0 is the shop row, which holds the offer group, and 1 is its first goods
        // line.
        waitFor(() -> list.getChildCount() > index);
        return list.getChildAt(index);
    }

    @Test
    public void theCartShowsShopsAndLines() throws Exception {
        // Li Lei's seeded cart totals ¥250.00, which is 2 × ¥88 + ¥66 = ¥242 plus the ¥8.00
        // delivery fee.
        BaseActivity cart = cart("t-lilei", "¥250.00");
        assertTrue(texts(cart.content).containsAll(List.of("Deliver to Li Lei  13800000001", "Zhejiang Hangzhou Xihu 18 Wensan Road",
                "Green Leaf Tea", "2 items  ", "Since 1998", "Choose an offer", "¥8.00", "Longjing 100 g", "¥88.00", "2",
                "Tieguanyin 100 g", "¥66.00", "1", "Go on shopping")));
    }

    @Test
    public void changedCountsReachTheServerWithinTheStockAndTheFeeAndOrderFollowThem() throws Exception {
        // Li Lei's cart is replaced by one line of goods 7: option 71, count 3, price 35 and stock
        // 4. The freight row's field 4 is set to 140, the total at which delivery becomes free.
        server.rows("cart").removeIf(line -> line[2].equals("lilei"));
        server.rows("goods").add(new String[] {"goods", "7", "1", "Pu-erh", "Cake", "35", "-", "0", "4", "puer", "71:357 g", "Aged."});
        server.rows("cart").add(new String[] {"cart", "9", "lilei", "7", "71", "3"});
        server.rows("freight").get(0)[4] = "140";
        // 3 × 35 = 105, plus the ¥8 fee, gives ¥113.
        BaseActivity cart = cart("t-lilei", "¥113.00");
        ViewGroup range = (ViewGroup) row(cart, 1).findViewById(R.id.LIOCPG_QUANTITY).getParent();
        EditText count = (EditText) range.getChildAt(1);
        // Child 0 of the quantity range is minus, 1 is the count field and 2 is plus; minus gives
        // 2 × 35 + 8 = ¥78.
        range.getChildAt(0).performClick();
        shown(cart, "¥78.00");
        range.getChildAt(2).performClick();
        // Plus restores 3, and typing 5 is held to the stock of 4: 4 × 35 = 140, which reaches the
        // free delivery total.
        count.setText("5");
        shown(cart, "¥140.00");
        assertEquals("4", count.getText().toString());
        // A count above stock and one too long for an int must both leave the count at 4 and the
        // total at ¥140, and neither may be sent.
        count.setText("1234567");
        count.setText("123456789012");
        shown(cart, "¥140.00");
        assertTrue(texts(cart.content).containsAll(List.of("4", "Free delivery")));
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("BuyCount=1234567")));
        cart.findViewById(R.id.cart_submit).performClick();
        startedBy(cart);
        // The sixth order row, after the five seeded ones, is the new order 6, charged the
        // free-delivery total of 140.00.
        assertEquals(List.of("order", "6", "lilei", "3", "1", "140.00", "1"), List.of(server.rows("order").get(5)));
        assertEquals("4", server.rows("orderitem").get(server.rows("orderitem").size() - 1)[4]);
    }

    @Test
    public void scrollingALongCartDownAndBackKeepsItsCounts() throws Exception {
        server.rows("cart").removeIf(line -> line[2].equals("lilei"));
        StringBuilder options = new StringBuilder("80:1 g");
        // Builds the option list "80:1 g,81:2 g,…,89:10 g".
        for (int i = 2; i <= 10; i++) options.append(",8").append(i - 1).append(':').append(i).append(" g");
        server.rows("goods").add(new String[] {"goods", "8", "1", "Sampler", "Tins", "17", "-", "0", "20", "tin", options.toString(), "-"});
        // Ten cart lines with ids 21 to 210 and options 80 to 89, whose counts 1 to 10 match their
        // option numbers. 17 × (1+2+…+10) = 17 × 55 = ¥935.
        for (int i = 1; i <= 10; i++) server.rows("cart").add(new String[] {"cart", "2" + i, "lilei", "8", "8" + (i - 1), "" + i});
        BaseActivity cart = cart("t-lilei", "¥935.00");
        ListView list = cart.findViewById(R.id.cart_list);
        // The list has eleven positions: the shop row and ten lines. A last visible position below
        // 10 means some rows are off screen, so scrolling must recycle their views.
        waitFor(() -> list.getLastVisiblePosition() < 10);
        for (int step : new int[] {150, -150})
            for (int i = 0; i < 20; i++) {
                // Twenty steps of 150 px down, then twenty back. The looper is idled after each
                // step so that recycled rows are bound again between steps.
                list.scrollListBy(step);
                shadowOf(Looper.getMainLooper()).idle();
            }
        // Gives any delayed count request time to go out before the checks that none did.
        Thread.sleep(300);
        shown(cart, "¥935.00");
        // A field shown again keeps one count watcher, not one more for each line it showed.
        for (int i = 0; i < list.getChildCount(); i++) {
            EditText count = list.getChildAt(i).findViewById(R.id.LIOCPG_QUANTITY);
            if (count != null) assertEquals(1, shadowOf(count).getWatchers().stream()
                    .filter(w -> w.getClass().getSimpleName().equals("OrderCartQuantityWatcher")).count());
        }
        // Rebinding a recycled field must not count as an edit, so no BuyCount request is sent and
        // every count stays as it was seeded.
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("BuyCount")));
        assertEquals(List.of("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"),
                server.rows("cart").stream().filter(line -> line[2].equals("lilei")).map(line -> line[5]).toList());
    }

    @Test
    public void anOfferThatTheServerRefusesIsNotSentAgainAfterNoOffer() throws Exception {
        // The first offer's field 4 becomes 500, a minimum spend that the ¥250 cart cannot meet.
        server.rows("offer").get(0)[4] = "500";
        BaseActivity cart = cart("t-lilei", "¥250.00");
        // Index 1 is the first real offer; index 0 is "No offer".
        AlertDialog offers = chooseOffer(cart, null, 1);
        cart.findViewById(R.id.cart_submit).performClick();
        waitFor(() -> "Spend ¥500 at Green Leaf Tea for this offer".equals(ShadowToast.getTextOfLatestToast()));
        // Switching back to "No offer" must drop the refused offer, so the second submit goes
        // through at the full ¥250.
        chooseOffer(cart, offers, 0);
        cart.findViewById(R.id.cart_submit).performClick();
        assertEquals(WeShopPayActivity.class.getName(), startedBy(cart).getComponent().getClassName());
        assertEquals(List.of("order", "6", "lilei", "3", "1", "250.00", "1"), List.of(server.rows("order").get(5)));
    }

    /** The shop's offers dialog, once the offer at index is chosen in it. */
    private static AlertDialog chooseOffer(BaseActivity cart, AlertDialog old, int index) throws Exception {
        row(cart, 0).findViewById(R.id.LIOCP_GROUP).performClick();
        // Passing the earlier dialog makes dialogAfter wait for the newly opened one instead of
        // returning the stale one.
        AlertDialog offers = dialogAfter(old);
        ListView items = offers.getListView();
        // Three items: "No offer" and the shop's two offers.
        waitFor(() -> items.getChildCount() == 3);
        shadowOf(offers).clickOnItem(index);
        return offers;
    }

    @Test
    public void anOfferCountsAndTheSubmittedOrderOpensPayWithItsIds() throws Exception {
        BaseActivity cart = cart("t-lilei", "¥250.00");
        ListView items = chooseOffer(cart, null, 1).getListView();
        assertEquals(List.of("No offer", "Spend ¥100, ¥10 off", "¥5 off any order"), List.of(texts(items.getChildAt(0)).get(0),
                texts(items.getChildAt(1)).get(0), texts(items.getChildAt(2)).get(0)));
        // "Spend ¥100, ¥10 off" applies to ¥250, giving ¥240.
        waitFor(() -> texts(cart.content).contains("10 yuan off"));
        assertTrue(texts(cart.content).contains("¥240.00"));
        cart.findViewById(R.id.cart_submit).performClick();
        Intent pay = startedBy(cart);
        assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
        // TIDs carries the id of the order just made, 6.
        assertEquals("6", pay.getStringExtra("TIDs"));
        assertEquals(2, ((List<?>) pay.getSerializableExtra("PayTypeList")).size());
        assertEquals(List.of("order", "6", "lilei", "3", "1", "240.00", "1"), List.of(server.rows("order").get(5)));
        // A submitted order empties the user's cart lines on the server.
        assertTrue(server.rows("cart").stream().noneMatch(line -> line[2].equals("lilei")));
    }

    @Test
    public void anotherAddressAsksItsDeliveryFeeAndFaultsShowTheirMessage() throws Exception {
        BaseActivity cart = cart("t-lilei", "¥250.00");
        cart.findViewById(R.id.cart_receiver).performClick();
        Intent list = startedBy(cart);
        // Type 210 opens the address list; with no saved address, type 211 opens the add form
        // instead.
        assertEquals(210, action(list).type);
        BaseActivity addresses = show(list);
        waitFor(() -> texts(addresses.content).contains("Han Meimei"));
        find(addresses.content, TextView.class, "Han Meimei").performClick();
        // Hands the address page's result back to the cart as if the user had returned to it.
        shadowOf(cart).receiveResult(list, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        waitFor(() -> texts(cart.content).contains("Does not deliver to Shenzhen"));
        // With the shop not delivering to Shenzhen, no fee is added: 2 × 88 + 66 = ¥242.
        assertTrue(texts(cart.content).containsAll(List.of("¥242.00", "Guangdong Shenzhen Nanshan 9 Keyuan Road")));
        cart.findViewById(R.id.cart_submit).performClick();
        waitFor(() -> "Green Leaf Tea does not deliver to Shenzhen".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the login token, then delivers an address result straight to the cart's listener,
        // so that the fee request made for it meets a logged-out server.
        ServerConfig.loginStr = "";
        cart.activityResultListener.onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo",
                ((ReceiverResult) list.getSerializableExtra("ReceiverInfo")).addresses.get(0)));
        waitFor(() -> "Please log in first".equals(ShadowToast.getTextOfLatestToast()));
        // Five rows means neither submit made an order.
        assertEquals(5, server.rows("order").size());
    }

    @Test
    public void withoutAddressSubmitAsksForOneAndAFreeOrderIsBought() throws Exception {
        // Alice has no address, so submit stops with a toast before any request is made.
        BaseActivity cart = cart("t-alice", "¥66.00");
        cart.findViewById(R.id.cart_submit).performClick();
        assertEquals("请填写收货地址！", ShadowToast.getTextOfLatestToast());
        cart.findViewById(R.id.cart_receiver).performClick();
        Intent add = startedBy(cart);
        assertEquals(211, action(add).type);
        assertTrue(add.getBooleanExtra("IsFirst", false));
        // Wang Fang's cart costs ¥0.00 with free delivery, so submit skips the pay page and opens
        // the finished page (type 200003) directly.
        BaseActivity free = cart("t-wangfang", "Free delivery");
        assertTrue(texts(free.content).contains("¥0.00"));
        free.findViewById(R.id.cart_submit).performClick();
        Intent bought = startedBy(free);
        assertEquals(200003, action(bought).type);
        assertEquals(List.of("order", "6", "wangfang", "4", "2", "0.00", "3"), List.of(server.rows("order").get(5)));
        BaseActivity finished = show(bought);
        assertEquals(List.of(finished.getString(R.string.buy_ok)), texts(finished.content));
        finished.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back on the finished page sets result code 1, the same code that the pay page's
        // finished() check expects.
        assertEquals(1, shadowOf(finished).getResultCode());
    }

    @Test
    public void theOrderSubmitPageCountsOffersAndPointsAndGoesOnToTheCart() throws Exception {
        ServerConfig.loginStr = "t-lilei";
        main home = home();
        ActionItem buy = new ActionItem();
        buy.type = 230;
        // Type 230 opens the submit page for one unit of goods 1, option 12.
        buy.actionParam = "&GoodsID=1&SkuID=12&BuyCount=1";
        ItemOpener.open(home, buy, null);
        // 88 − the ¥5 any-order offer − ¥5 paid with 500 points = ¥78. The ¥100 offer doesn't
        // apply to ¥88.
        BaseActivity page = shown(show(startedBy(home)), "¥78.00");
        assertTrue(texts(page.content).containsAll(List.of("Longjing", "100 g", "¥88.00", "Quantity: 1", "Spend ¥100, ¥10 off",
                "¥5 off any order", "500 points pay ¥5.00", "Offer: ¥5.00 off", "Go to checkout")));
        page.findViewById(R.id.submit_quantity).performClick();
        // The quantity dialog opened by the tap.
        Dialog count = ShadowDialog.getLatestDialog();
        ViewGroup range = (ViewGroup) count.findViewById(R.id.LIOCPG_QUANTITY).getParent();
        // Plus raises the count to 2; the next view is child 1 of the range's parent, which
        // confirms.
        range.getChildAt(2).performClick();
        ((ViewGroup) range.getParent()).getChildAt(1).performClick();
        // 2 × 88 = 176, which now qualifies for the ¥10 offer: 176 − 10 − 5 points = ¥161.
        shown(page, "¥161.00");
        assertTrue(texts(page.content).containsAll(List.of("Quantity: 2", "Offer: ¥10.00 off")));
        page.findViewById(R.id.submit_action).performClick();
        Intent checkout = startedBy(page);
        assertEquals("&GoodsID=1&SkuID=12&BuyCount=2", action(checkout).actionParam);
        // Checkout adds the 2 units to the 2 already in the cart: 4 × 88 + 66 = ¥418.
        BaseActivity cart = shown(show(checkout), "¥418.00");
        assertEquals("4", ((EditText) row(cart, 1).findViewById(R.id.LIOCPG_QUANTITY)).getText().toString());
        assertEquals("4", server.rows("cart").get(0)[5]);
        // Goods 9 is not on sale, so the submit page answers with a dialog instead of prices.
        buy.actionParam = "&GoodsID=9&SkuID=1";
        ItemOpener.open(home, buy, null);
        show(startedBy(home));
        assertEquals("These goods are no longer sold", dialogMessage());
    }
}
