package cn.zhui.client3515053;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainTest extends AppTestBase {
    @Test
    public void startShowsTheHomeItemsOfTheServer() throws Exception {
        main home = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> texts(home.content).contains("Shop"));
        assertTrue(texts(home.content).containsAll(java.util.List.of("Member centre", "Shop", "My orders (members)")));
        assertEquals("News", texts(home.tabBar).get(1));
    }

    @Test
    public void startWithTheServerStoppedShowsLoadFailed() throws Exception {
        server.stop();
        main home = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> texts(home.content).contains(home.getString(R.string.load_failed)));
    }
}
