/*
 * Drives the shop pages under Robolectric against the test server: a shop's product grid and its
 * refresh, and the commodity page with its buttons, album, share and failure dialogs. Pages are
 * reached in one of two ways. open goes through a home row. commodity builds a commodity action
 * and hands it to ItemOpener. Either way, show turns the intent the opener starts into a live
 * BaseActivity. Tests edit server.rows tables before or between requests to steer the next answer.
 * Some reassign the shared server and ServerConfig.baseUrl, and both must be set again before a
 * retry can reach the new server.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.zhui.client3515053.view.CommodityDetailPageView;
import server.StubServer;
import unnamed.ActionItem;
import unnamed.ItemOpener;
import unnamed.ServerConfig;

/** The shop home and the commodity page, from main. */
public class ShopTest extends AppTestBase {
    /**
     * Builds the activity from the given intent and runs it through setup(), so its content exists
     * and its first request has gone out before it returns; other test classes reuse it for any
     * started intent.
     */
    static BaseActivity show(Intent intent) {
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    /**
     * Waiting for a known text, rather than returning at once, makes sure the page's answer has
     * arrived and been drawn before callers look at its views.
     */
    static BaseActivity open(String homeRow, String shown) throws Exception {
        BaseActivity page = fromHome(homeRow);
        waitFor(() -> texts(page.content).contains(shown));
        return page;
    }

    /** Opens the commodity page of goods from main, as the app opens an action. */
    static BaseActivity commodity(main home, String goods) throws Exception {
        // The goods string goes in as actionParam in the same form product actions carry, for
        // example "&GoodsID=2".
        ActionItem action = new ActionItem();
        action.type = ItemOpener.COMMODITY;
        action.actionParam = goods;
        action.url = "/weshop/goods/WsCommodity";
        ItemOpener.open(home, action, null);
        return show(startedBy(home));
    }

    @Test
    public void shopHomeShowsItsProductsTwoToARowAndEachOpensItsPage() throws Exception {
        BaseActivity shop = open("Green Leaf Tea", "Longjing");
        ListView grid = (ListView) shop.content.getChildAt(0);
        // Three goods at two per row give two rows: the first holds the first two products with
        // their prices, the second only the third.
        assertEquals(List.of("Longjing", "¥88.00", "Tieguanyin", "¥66.00"), texts(grid.getChildAt(0)));
        assertEquals(List.of("Jasmine pearls", "¥45.50"), texts(grid.getChildAt(1)));
        // The empty right half of the last row is INVISIBLE rather than GONE, so it still takes
        // its space in the row.
        assertEquals(View.INVISIBLE, grid.getChildAt(1).findViewById(R.id.right_container).getVisibility());
        // Clicking the right half of the first row opens the second product, as the GoodsID in the
        // started action shows.
        grid.getChildAt(0).findViewById(R.id.right_container).performClick();
        ActionItem product = action(startedBy(shop));
        assertEquals(ItemOpener.PRODUCT, product.type);
        assertEquals("&GoodsID=2", product.actionParam);
    }

    @Test
    public void refreshLoadsTheShopAgainAndAFailureShowsItsMessage() throws Exception {
        BaseActivity shop = open("Green Leaf Tea", "Longjing");
        // The added row is a fourth goods entry; the page shows it only after onSwitch asks the
        // server again.
        server.rows("goods").add(new String[] {"goods", "4", "1", "White peony", "-", "70", "-", "0", "5", "peony", "41:50 g", "Sun dried."});
        shop.onSwitch();
        waitFor(() -> texts(shop.content).contains("White peony"));
        // With the shop's rows gone the next answer is a failure: its message appears in a dialog
        // while the list from the previous answer stays on screen.
        server.rows("shop").clear();
        shop.onSwitch();
        assertEquals("No shop 1", dialogMessage());
        assertTrue(texts(shop.content).contains("White peony"));
    }

    @Test
    public void commodityPageShowsItsTextsAndButtonsAndOpensItsBlocks() throws Exception {
        BaseActivity page = open("Tea of the day", "Spring harvest");
        assertEquals("Longjing", page.titleBar.titleText.getText().toString());
        assertTrue(texts(page.content).containsAll(List.of("¥88.00", "¥110.00", "20% off", "120 sold", "Buy now", "More from the shop",
                "Green Leaf Tea", "Teas of Zhejiang and Fujian", "Options and comments", "Tieguanyin", "Jasmine pearls")));
        CommodityDetailPageView view = (CommodityDetailPageView) page.content.getChildAt(0);
        // The original price is drawn struck through, checked by the strike-through bit of its
        // paint flags.
        assertTrue((CommodityDetailPageView.getOriginalPriceView(view).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.GONE, CommodityDetailPageView.getRemarkView(view).getVisibility());
        // Drawables cannot be compared directly, so the shadow's resource id tells which
        // background each button was given.
        assertEquals(R.drawable.c1, shadowOf(CommodityDetailPageView.getMainButton(view).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.cc, shadowOf(CommodityDetailPageView.getSecondaryButton(view).getBackground()).getCreatedFromResId());
        CommodityDetailPageView.getMainButton(view).performClick();
        ActionItem buy = action(startedBy(page));
        // The main button starts an action of type 230 for the same goods the page shows.
        assertEquals(230, buy.type);
        assertEquals("&GoodsID=1", buy.actionParam);
        CommodityDetailPageView.getLinkClickView(view).performClick();
        assertEquals(ItemOpener.PRODUCT, action(startedBy(page)).type);
        CommodityDetailPageView.getShopLayout(view).performClick();
        assertTrue(startedBy(page).hasExtra("ShopHomeIndex"));
        // The picture opens an album intent with three entries in piclist; building AlbumActivity
        // from that intent checks that each entry becomes a child view.
        CommodityDetailPageView.getPictureView(view).performClick();
        Intent album = startedBy(page);
        assertEquals(3, album.getStringArrayExtra("piclist").length);
        AlbumActivity pictures = Robolectric.buildActivity(AlbumActivity.class, album).setup().get();
        assertEquals(3, pictures.pictures.getChildCount());
        CommodityDetailPageView.getShareButton(view).performClick();
        Intent share = startedBy(page);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Longjing", share.getStringExtra("Title"));
        assertEquals("longjing1", share.getStringExtra("ImageURL"));
    }

    @Test
    public void theSecondButtonOpensTheShopsGoods() throws Exception {
        // The added row must appear in the list the secondary button opens, after the shop's
        // existing entry, making exactly two items.
        server.rows("goods").add(new String[] {"goods", "9", "2", "Tea ceremony", "-", "20", "-", "0", "5", "ceremony", "91:Sunday", "Served."});
        BaseActivity page = commodity(home(), "&GoodsID=4");
        waitFor(() -> texts(page.content).contains("More from the shop"));
        CommodityDetailPageView.getSecondaryButton((CommodityDetailPageView) page.content.getChildAt(0)).performClick();
        assertEquals(List.of("Tasting ticket", "¥0.00", "Tea ceremony", "¥20.00"), texts(show(startedBy(page)).content));
    }

    @Test
    public void soldOutGoodsHaveADisabledButton() throws Exception {
        BaseActivity page = commodity(home(), "&GoodsID=3");
        waitFor(() -> texts(page.content).contains("Sold out"));
        View buy = CommodityDetailPageView.getMainButton((CommodityDetailPageView) page.content.getChildAt(0));
        // A sold-out main button gets its own background and no click listener, and the discount
        // text is left out of the page.
        assertEquals(R.drawable.c4, shadowOf(buy.getBackground()).getCreatedFromResId());
        assertFalse(buy.hasOnClickListeners());
        assertFalse(texts(page.content).contains("20% off"));
    }

    @Test
    public void aFailedAnswerOffersTheSeedsActionsAndRetry() throws Exception {
        // With no failure rows the failed answer offers only Retry and Close. The row added before
        // the retry puts an extra action first in the next dialog, and picking that action starts
        // a form intent.
        server.rows("failure").clear();
        BaseActivity page = commodity(home(), "&GoodsID=9");
        AlertDialog dialog = dialogAfter(null);
        assertEquals(List.of("Retry", "Close"), itemsOf(dialog));
        server.rows("failure").add(new String[] {"failure", "1", "7", "1", "feedback", "Ask for these goods"});
        // Item 0 is Retry here; in the second dialog item 0 is the added action.
        shadowOf(dialog).clickOnItem(0);
        AlertDialog again = dialogAfter(dialog);
        assertEquals(List.of("Ask for these goods", "Retry", "Close"), itemsOf(again));
        shadowOf(again).clickOnItem(0);
        assertTrue(startedBy(page).hasExtra("ApiFormShowList"));
    }

    @Test
    public void noAnswerOffersRetryAndCancel() throws Exception {
        // The home page is made while the server still runs, so only the commodity request meets
        // the stopped server.
        main home = home();
        server.stop();
        BaseActivity page = commodity(home, "&GoodsID=1");
        AlertDialog dialog = dialogAfter(null);
        // start(0) names no fixed port, so the address is rebuilt from the port the new server
        // reports.
        server = StubServer.start(0);
        ServerConfig.baseUrl = "http://localhost:" + server.port();
        // The positive button repeats the same request, now against the restarted server.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(page.content).contains("Spring harvest"));
        server.stop();
        page.onSwitch();
        // Passing the first dialog makes the check read the dialog raised by this second failure;
        // its negative button closes the page.
        dialogAfter(dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(page::isFinishing);
    }
}
