package cn.zhui.client3515053;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionGroup;

public class MainTest extends AppTestBase {
    @Test
    public void startShowsTheHomeItemsOfTheServer() throws Exception {
        main home = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> texts(home.content).contains("Feedback"));
        assertEquals(java.util.List.of("Feedback", "Tasting sign-up", "Member survey", "Options", "Messages"), texts(home.content));
        assertEquals(java.util.List.of("Feedback", "Member survey"), texts(home.tabBar));
    }

    @Test
    public void membersItemIsGatedOnLogin() throws Exception {
        MyApplication.isLoggedIn = false;
        main home = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> texts(home.content).contains("Member survey"));
        row(home, "Member survey").performClick();
        waitFor(() -> true);
        assertEquals(home.getString(R.string.need_login), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        MyApplication.isLoggedIn = true;
        home.onResume();
        row(home, "Member survey").performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        MyApplication.isLoggedIn = false;
        ActionGroup form = (ActionGroup) shadowOf(home).getNextStartedActivity().getSerializableExtra("ApiFormShowList");
        assertEquals("Visits a month", form.items.get(1).title);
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
