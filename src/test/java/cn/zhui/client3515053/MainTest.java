package cn.zhui.client3515053;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTestBase {
    @Test
    public void startShowsTheHomeItemsOfTheServer() throws Exception {
        main home = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> texts(home.content).contains("Shop"));
        assertTrue(texts(home.content).containsAll(java.util.List.of("Member centre", "Shop", "My orders (members)")));
        assertEquals("News", texts(home.tabBar).get(1));
    }

    @Test
    public void membersItemIsGatedOnLogin() throws Exception {
        MyApplication.isLoggedIn = false;
        main home = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> texts(home.content).contains("My orders (members)"));
        row(home, "My orders (members)").performClick();
        waitFor(() -> true);
        assertEquals(home.getString(R.string.need_login), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    static View row(main home, String title) {
        ViewGroup list = (ViewGroup) ((ViewGroup) home.content.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        throw new AssertionError(title);
    }

    @Test
    public void startWithTheServerStoppedShowsLoadFailed() throws Exception {
        server.stop();
        main home = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> texts(home.content).contains(home.getString(R.string.load_failed)));
    }
}
