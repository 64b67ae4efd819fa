/*
 * Robolectric tests of the main activity, all started through FormTest.home or built directly and
 * checked against the test server from AppTestBase. One test checks that the home list shows the
 * server's "home" titles and the tab bar shows two fixed items. Another checks that a member-only
 * row refuses to open until an account signs in. A third checks that a stopped server leaves the
 * page showing its load-failed text.
 */
package cn.zhui.client3515053;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionGroup;
import unnamed.ServerConfig;

public class MainTest extends AppTestBase {
    @Test
    public void startShowsTheHomeItemsOfTheServer() throws Exception {
        main home = FormTest.home();
        List<String> titles = new ArrayList<>();
        // Column 5 of each home row holds the title the page shows, so the expected list keeps the
        // server's order.
        for (String[] row : server.rows("home")) titles.add(row[5]);
        assertEquals(titles, texts(home.content));
        assertEquals(java.util.List.of("Feedback", "Member survey"), texts(home.tabBar));
    }

    @Test
    public void membersItemIsGatedOnLogin() throws Exception {
        ActivityController<main> start = Robolectric.buildActivity(main.class).setup();
        main home = start.get();
        // The items arrive asynchronously, and clicking before the row exists would make row()
        // throw.
        waitFor(() -> texts(home.content).contains("Member survey"));
        row(home, "Member survey").performClick();
        waitFor(() -> true);
        assertEquals(home.getString(R.string.need_login), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        AccountTest.signIn(home, "bob", "secret2");
        // The pause and resume cycle comes between signing in and the second click, which then
        // opens the form instead of the toast.
        start.pause().resume();
        row(home, "Member survey").performClick();
        ActionGroup form = (ActionGroup) startedBy(home).getSerializableExtra("ApiFormShowList");
        assertEquals("Visits a month", form.items.get(1).title);
        assertEquals("bob", server.accounts.signedIn(ServerConfig.loginStr));
        // The last logged request is the one the click made, and it carries the source and client
        // query parameters.
        assertTrue(server.requests.get(server.requests.size() - 1).contains("&SourceID=1&ClientID="));
    }

    static View row(main home, String title) {
        // The rows sit two levels down: the first child of content, then its first child.
        ViewGroup list = (ViewGroup) ((ViewGroup) home.content.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        // Failing with the title names the row that was never found.
        throw new AssertionError(title);
    }

    @Test
    public void startWithTheServerStoppedShowsLoadFailed() throws Exception {
        server.stop();
        main home = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> texts(home.content).contains(home.getString(R.string.load_failed)));
    }
}
