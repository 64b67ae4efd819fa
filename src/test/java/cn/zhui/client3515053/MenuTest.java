/*
 * Tests of the slide-out menu that every BaseActivity carries. Tapping the title bar slides the
 * content two thirds of its width to show the menu, and picking an entry slides it back and hides
 * the menu. Other tests check which entries get built-in icons, that Home sends a page above main
 * back to main, and that Refresh reloads main's content.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MenuTest extends AppTestBase {
    private static View entry(BaseActivity activity, String label) {
        return rowOf(activity.menuBar.list, label);
    }

    @Test
    public void menuOpensAndCloses() throws Exception {
        main home = home();
        home.titleBar.titleBar.performClick();
        waitFor(() -> home.menuBar.isMenuShown());
        // The content moves right through a negative scroll, so a width of 900 ends at -600.
        waitFor(() -> home.content.getScrollX() == -(home.content.getWidth() * 2 / 3));
        assertTrue(home.content.getWidth() > 0);
        assertTrue(texts(home.menuBar).containsAll(java.util.List.of("Home", "Messages", "Refresh", "Switch site", "Feedback", "Member survey")));
        // Clicking child 1 of the menu bar closes the menu, which goes from shown to hidden only
        // after the slide back.
        home.menuBar.getChildAt(1).performClick();
        waitFor(() -> !home.menuBar.isMenuShown());
        waitFor(() -> home.content.getScrollX() == 0);
        assertEquals(View.GONE, home.menuBar.getVisibility());
    }

    @Test
    public void menuIconsFollowTheTitleRules() throws Exception {
        main home = home();
        assertEquals(R.drawable.menu_home, icon(entry(home, "Home")));
        assertEquals(R.drawable.menu_member, icon(entry(home, "Member survey")));
        // Feedback has no built-in drawable, because its icon comes from the URL the home tab
        // carries, so its background stays null and icon() returns 0.
        assertEquals(0, icon(entry(home, "Feedback")));
        assertTrue(main.homeTabs.get(0).iconUrl.endsWith("/image/feedback_64x64.png"));
    }

    private static int icon(View row) {
        Drawable icon = ((ImageView) row.findViewById(R.id.menu_img_icon)).getBackground();
        // A null background is mapped to 0 before the shadow is asked for the resource id.
        return icon == null ? 0 : shadowOf(icon).getCreatedFromResId();
    }

    @Test
    public void homeEntryReturnsToMainClosingThePagesAbove() throws Exception {
        // Main is started first so that a page opened above it has a main to return to.
        home();
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        entry(page, "Home").performClick();
        assertReturnsToMain(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void refreshReloadsThePage() throws Exception {
        main home = home();
        // With the server stopped, a refresh can only end in the failure text, which proves the
        // list was reloaded rather than kept.
        server.stop();
        entry(home, "Refresh").performClick();
        waitFor(() -> texts(home.content).contains(home.getString(R.string.load_failed)));
        assertFalse(texts(home.content).contains("Feedback"));
    }
}
