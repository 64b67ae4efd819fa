/*
 * Tests the product page, a WeShopDetailPageView, opened from a shop's first row as a user would
 * from main. It covers its turning pictures, tabs, buy panel with option and count, comments and
 * buyers' pictures. openLongjing() fills the page and controller fields and must run first in each
 * test; the controller is kept so a test can pause, resume and destroy the page. userPageOpens()
 * reads started intents until it meets the user page, so pages opened earlier in a test don't
 * match.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3515053.view.WeShopDetailPageView;
import unnamed.AutoScrollRunnable;
import unnamed.ServerConfig;

/** The product page: pictures, tabs, options and buying, comments and buyers' pictures, on a phone of today's size. */
@Config(qualifiers = "w360dp-h740dp")
public class ProductTest extends AppTestBase {
    private WeShopDetailPageView page;
    private ActivityController<BaseActivity> controller;

    /** Opens the first product of the shop home, as a user does from main. */
    private BaseActivity openLongjing() throws Exception {
        BaseActivity shop = ShopTest.open("Green Leaf Tea", "Longjing");
        ((ListView) shop.content.getChildAt(0)).getChildAt(0).findViewById(R.id.left_container).performClick();
        // The controller is kept so the lifecycle test can drive pause, resume and destroy on this
        // same activity.
        controller = Robolectric.buildActivity(BaseActivity.class, startedBy(shop)).setup();
        BaseActivity activity = controller.get();
        page = (WeShopDetailPageView) activity.content.getChildAt(0);
        // Waits until the page's text has loaded; either of these strings counts.
        waitFor(() -> texts(page).contains("Spring harvest") || texts(page).contains("Picked before Qingming."));
        return activity;
    }

    /** The signed-in user's page opens, for the action of the user tapped; pages opened before it are passed over. */
    private static void userPageOpens(BaseActivity activity, String param) throws Exception {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] page = new Intent[1];
        waitFor(() -> {
            // Takes the started intents one at a time and drops those without a UserInfo extra, so
            // the first user page opened after them is the one kept.
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && next.intent.hasExtra("UserInfo")) page[0] = next.intent;
            return page[0] != null;
        });
        assertEquals(param, action(page[0]).actionParam);
    }

    @Test
    public void picturesTurnTabsSwitchAndASignedInUserBuysTheChosenOptionAndCount() throws Exception {
        BaseActivity activity = openLongjing();
        assertTrue(texts(page).containsAll(List.of("Longjing", "¥88.00", "Picked before Qingming.")));
        assertEquals(3, page.mThumbGallery.getCount());
        // Three thumbnails, and the gallery turns to the second by itself.
        waitFor(() -> page.mThumbGallery.getSelectedItemPosition() == 1);
        page.findViewById(R.id.detail_tab1).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.detail_panel1).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.detail_panel0).getVisibility());
        View buy = page.findViewById(R.id.detail_buy);
        buy.performClick();
        assertEquals(View.VISIBLE, page.mTabBox.getVisibility());
        // The first buy tap opens the panel; isOpeningClose stays true until the frame's height
        // reaches the tab box's.
        waitFor(() -> !page.isOpeningClose && page.findViewById(R.id.detail_tab_frame).getHeight() == page.mTabBox.getHeight());
        assertTrue(page.mTabBox.getHeight() > 0);
        ((RadioButton) ((ViewGroup) page.findViewById(R.id.detail_skus)).getChildAt(1)).setChecked(true);
        ViewGroup count = page.findViewById(R.id.detail_count);
        // Plus twice raises the count from 1 to 3.
        count.getChildAt(2).performClick();
        count.getChildAt(2).performClick();
        buy.performClick();
        // A signed-out user is stopped with a toast; after signing in as hanmeimei, the same tap
        // starts the order with type 230.
        assertEquals(activity.getString(R.string.need_login), ShadowToast.getTextOfLatestToast());
        waitFor(AccountTest.signIn("hanmeimei", "secret5")::isFinishing);
        buy.performClick();
        Intent order = startedBy(activity);
        assertEquals(230, action(order).type);
        assertEquals("&GoodsID=1&SkuID=12&BuyCount=3", action(order).actionParam);
        page.expandToggle.performClick();
        // Closing collapses the frame to height 0 and hides the tab box.
        waitFor(() -> page.mTabBox.getVisibility() == View.INVISIBLE && page.findViewById(R.id.detail_tab_frame).getHeight() == 0);
        page.mThumbGallery.performItemClick(page.mThumbGallery.getChildAt(0), 0, 0);
        Intent album = startedBy(activity);
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // The album gets all three pictures, not just the tapped one.
        assertEquals(List.of("longjing1", "longjing2", "longjing3"), List.of(album.getStringArrayExtra("piclist")));
    }

    @Test
    public void commentsReplyOpenTheirAuthorAndOnlyTheirAuthorDeletesThem() throws Exception {
        ServerConfig.loginStr = "t-lilei";
        BaseActivity activity = openLongjing();
        page.findViewById(R.id.detail_tab1).performClick();
        ListView list = WeShopDetailPageView.getCommentListView(page);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(List.of("Han Meimei", "2024-04-03", "Good value"), texts(list.getChildAt(0)));
        // Only the signed-in user's own comment shows Delete.
        assertEquals(List.of("Li Lei", "2024-04-01", "Fresh and sweet", "Delete"), texts(list.getChildAt(1)));
        list.getChildAt(0).findViewById(R.id.reply).performClick();
        // Reply fills the input with the comment author's name in the form "@name:".
        assertEquals("@Han Meimei:", WeShopDetailPageView.getCommentInput(page).getText().toString());
        list.getChildAt(1).findViewById(R.id.avatar).performClick();
        userPageOpens(activity, "&hpUid=7");
        // Han Meimei's delete view is hidden but still takes a click, which is answered with a
        // toast and leaves the list as it was.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        waitFor(() -> "Only its author may delete a comment".equals(ShadowToast.getTextOfLatestToast()));
        list.getChildAt(1).findViewById(R.id.delete).performClick();
        // Li Lei deletes his own comment, leaving one row on the page and on the server.
        waitFor(() -> list.getCount() == 1);
        assertEquals(1, server.rows("comment").size());
        ServerConfig.loginStr = "t-han";
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        // The token is switched to Han Meimei before her comment is deleted. With no comments
        // left, the empty view replaces the comment panel.
        waitFor(() -> WeShopDetailPageView.getEmptyView(page).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, WeShopDetailPageView.getCommentPanel(page).getVisibility());
        assertEquals(page.getContext().getString(R.string.no_comments), WeShopDetailPageView.getEmptyTextView(page).getText().toString());
        page.findViewById(R.id.detail_tab2).performClick();
        GridView photos = page.findViewById(R.id.detail_panel2);
        waitFor(() -> photos.getChildCount() == 2);
        ServerConfig.loginStr = "t-lilei";
        photos.getChildAt(1).performClick();
        userPageOpens(activity, "&hpUid=7");
    }

    /** How many threads are turning a product's pictures. */
    private static long turning() {
        // Counts the live threads that have an AutoScrollRunnable frame anywhere in their stack.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> Arrays.stream(t.getStackTrace()).anyMatch(f -> f.getClassName().equals(AutoScrollRunnable.class.getName()))).count();
    }

    @Test
    public void refreshesLeaveNoLoadingThreadsAndClosingThePageStopsTurningItsPictures() throws Exception {
        openLongjing();
        // Counts the pooled loading threads before the refreshes, so the check afterwards compares
        // against this number.
        long pools = EvaluationTest.pooled();
        // Each pause and resume refreshes the page. After three of them, the pool must shrink back
        // to at most this baseline.
        for (int i = 0; i < 3; i++) controller.pause().resume();
        waitFor(() -> EvaluationTest.pooled() <= pools);
        long turning = turning();
        controller.pause().stop().destroy();
        // Destroying the page must end exactly one picture-turning thread, its own.
        waitFor(() -> turning() == turning - 1);
    }
}
