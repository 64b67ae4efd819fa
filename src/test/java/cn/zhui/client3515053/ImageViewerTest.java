/*
 * Tests the image dialog and viewer pages: a form picture opens the dialog, the dialog opens the
 * viewer, and the viewer's Home row goes back to main. The coupon row draws from the stub server's
 * coupon stock, once per logged-in user. Viewer rows are found by their label in the first
 * ListView of the window.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.all;
import static cn.zhui.client3515053.FormTest.clickHomeRow;
import static cn.zhui.client3515053.FormTest.find;
import static cn.zhui.client3515053.FormTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItemView;
import unnamed.ServerConfig;

public class ImageViewerTest extends AppTestBase {
    /**
     * Builds the page with a SourceID extra and takes it through setup.
     */
    private static <T extends Activity> T start(Class<T> page, String sourceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("SourceID", sourceId);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Searches the whole window, since the row list sits in the decor view rather than in a
     * content field.
     */
    private static View row(ImageViewerActivity viewer, int label) {
        return rowOf(all(viewer.getWindow().getDecorView(), ListView.class).get(0), viewer.getString(label));
    }

    @Test
    public void formPictureLeadsToTheViewerWhoseHomeRowReturnsToMain() throws Exception {
        main home = clickHomeRow(home(), "Feedback");
        BaseActivity form = ShopTest.show(startedBy(home));
        waitFor(() -> !all(form.content, ActionItemView.class).isEmpty());
        // The first action item's icon opens the dialog for the picture's source.
        all(form.content, ActionItemView.class).get(0).icon.performClick();
        Intent toDialog = startedBy(form);
        assertEquals("spring-sale", toDialog.getStringExtra("SourceID"));
        ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, toDialog).setup().get();
        find(dialog.getWindow().getDecorView(), Button.class, dialog.getString(R.string.open_viewer)).performClick();
        // The dialog finishes itself as it opens the viewer.
        assertTrue(dialog.isFinishing());
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, startedBy(dialog)).setup().get();
        // The viewer's web view loads the server's image address for that source.
        assertTrue(shadowOf(viewer.viewer).getLastLoadedUrl().contains("/image/spring-sale?"));
        row(viewer, R.string.home).performClick();
        assertReturnsToMain(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void getCouponDrawsOneCouponOncePerUser() throws Exception {
        // The coupon draw needs a logged-in user, so the token is set before the viewer starts.
        ServerConfig.loginStr = "t-alice";
        ImageViewerActivity viewer = start(ImageViewerActivity.class, "spring-sale");
        // The stock starts at 2; the first draw takes one and names the coupon in a toast.
        assertEquals(2, server.coupons.left("spring-sale"));
        row(viewer, R.string.get_coupon).performClick();
        waitFor(() -> "You got the coupon 10 yuan off".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.coupons.left("spring-sale"));
        // A second draw by the same user takes nothing, so the stock stays at 1.
        row(viewer, R.string.get_coupon).performClick();
        waitFor(() -> "You already have the coupon 10 yuan off".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.coupons.left("spring-sale"));
    }
}
