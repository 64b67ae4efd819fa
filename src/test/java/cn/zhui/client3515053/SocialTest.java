/*
 * Covers the friends' dynamics list, a single post's page with its repost and comment tabs, and
 * the person page, all fed by the test server's post, postcomment and page tables. Many of these
 * pages post their rows after a delay, so waitLater moves the paused main looper's clock on in
 * steps. row reads a row by asking an adapter for a fresh view at a position, so rows off screen
 * can be read too. relayout gives a list a fixed size so that selection changes and touch gestures
 * act on laid-out rows. Some tests point ServerConfig.baseUrl at a port with no listener to force
 * an error, and restore the saved address before retrying.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.clickHomeRow;
import static cn.zhui.client3515053.FormTest.fromHome;
import static cn.zhui.client3515053.FormTest.home;
import static cn.zhui.client3515053.ShopTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.zhui.client3515053.component.XListView;
import cn.zhui.client3515053.view.WeShopFriendDynamicView;
import cn.zhui.client3515053.view.WeiboDetailPageView;
import unnamed.ActionItem;
import unnamed.ItemOpener;
import unnamed.ServerConfig;

public class SocialTest extends AppTestBase {
    /** Like waitFor, while the clock runs on, for the pages that post their rows later. */
    static void waitLater(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 200 rounds. Each round moves the looper's clock on 500 ms and runs what falls
        // due, then sleeps 20 ms of real time so background requests can finish. That is at most
        // 100 s of looper time and about 4 s of sleep before it gives up.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static XListView list(BaseActivity page) {
        // The dynamics page's content has the dynamic view as its first child; its XListView holds
        // the posts plus one extra row, which the counts below add as + 1.
        return WeShopFriendDynamicView.getDynamicListView((WeShopFriendDynamicView) page.content.getChildAt(0));
    }

    static List<String> row(ListView list, int position) {
        // Passing no convertView makes the adapter build a new view for the position, so rows
        // outside the visible window can be read.
        return texts(list.getAdapter().getView(position, null, list));
    }

    static void relayout(View list) {
        // Measures and lays the list out at exactly 480 by 300 pixels, so a prior setSelection or
        // touch acts on laid-out rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
    }

    private BaseActivity dynamics() throws Exception {
        // The dynamics request needs this token; without it the page shows the server's sign-in
        // message, as theDynamicsSayWhyTheyFail checks.
        ServerConfig.loginStr = "t-alice";
        return fromHome("Friends' dynamics");
    }

    private BaseActivity post(String text) throws Exception {
        BaseActivity page = dynamics();
        XListView list = list(page);
        // Scans every adapter position, since the wanted post may lie outside the visible rows,
        // and clicks the row whose texts contain the text.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (row(list, i).contains(text)) list.performItemClick(null, i, 0);
        BaseActivity post = show(startedBy(page));
        waitFor(() -> texts(post.content).contains(text));
        return post;
    }

    @Test
    public void theDynamicsShowTheFriendsPostsAndLoadPageAfterPage() throws Exception {
        // Twenty added posts fill the first page: 20 rows plus the extra row make 21.
        for (int i = 0; i < 20; i++) server.rows("post").add(new String[] {"post", "" + (100 + i), "lilei", "2024-06-01", "0", "Note " + i, "-", "-"});
        BaseActivity page = dynamics();
        XListView list = list(page);
        assertEquals(20 + 1, list.getAdapter().getCount());
        // The newest post comes first, so row 0 is the last one added, Note 19.
        assertTrue(row(list, 0).containsAll(List.of("lilei", "2024-06-01", "Note 19", "0 likes · 0 comments")));

        // Selecting row 19 and laying out again brings the end of the list into view, which asks
        // for page 2. The server's 4 other posts arrive, giving 24 posts plus the extra row, and
        // the list marks itself at its last page.
        list.setSelection(19);
        relayout(list);
        waitLater(() -> list.getAdapter().getCount() == 24 + 1);
        assertTrue(list.isLastPage);
        // Row 22 is a repost that shows the quoted post's author and text; row 23 is a post with
        // one picture in its image grid.
        assertTrue(row(list, 22).containsAll(List.of("wangfang", "Cannot wait to taste it", "lilei: Spring tea is in")));
        List<String> picture = row(list, 23);
        assertTrue(picture.toString(), picture.containsAll(List.of("lilei", "Spring tea is in", "3 likes · 0 comments")));
        View grid = list.getAdapter().getView(23, null, list).findViewById(R.id.dynamic_images);
        assertEquals(1, ((android.view.ViewGroup) grid).getChildCount());
        // The server's request log shows that the second page was asked for with Page=2.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("WsFriendDynamic") && r.contains("Page=2")));

        // A newer post is added before the pull at the top: a touch that goes down at y 10 and up
        // at y 400 is a 390 pixel pull that triggers a refresh.
        server.rows("post").add(new String[] {"post", "200", "wangfang", "2024-06-02", "0", "Fresh news", "-", "-"});
        list.setSelection(0);
        relayout(list);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 400, 0));
        // The refresh brings the first page again with the new post on top. The list is back to 20
        // rows plus the extra row, and the last-page mark is cleared so more pages can load.
        waitLater(() -> row(list, 0).contains("Fresh news"));
        assertEquals(20 + 1, list.getAdapter().getCount());
        assertFalse(list.isLastPage);
    }

    @Test
    public void theUserPagesReportButtonOpensTheDynamics() throws Exception {
        ServerConfig.loginStr = "t-alice";
        BaseActivity page = fromHome("My page");
        // The report button on the user page starts the dynamics page, which loads the same list.
        page.findViewById(R.id.user_report).performClick();
        BaseActivity dynamics = show(startedBy(page));
        assertTrue(row(list(dynamics), 0).contains("Sunday it is"));
    }

    @Test
    public void theDynamicsSayWhyTheyFail() throws Exception {
        // No token is set here, so opening the dynamics ends in the server's sign-in message.
        clickHomeRow(home(), "Friends' dynamics");
        assertEquals("Please sign in first", FormTest.dialogMessage());
    }

    @Test
    public void aPostShowsItsRepostAndItsListsAndShares() throws Exception {
        BaseActivity post = post("Cannot wait to taste it");
        WeiboDetailPageView view = (WeiboDetailPageView) post.content.getChildAt(0);
        // The repost page shows its own author and text, the quoted post, both sets of repost and
        // comment counts, and the time.
        assertTrue(texts(post.content).toString(), texts(post.content).containsAll(List.of("wangfang", "lilei", "Spring tea is in", "Reposts1", "Comments0",
                "Reposts:1", "Comments:6", "2024-05-01 10:30")));
        // This post has no picture of its own, so its image view is GONE.
        assertEquals(View.GONE, WeiboDetailPageView.getImageView(view).getVisibility());
        ListView list = WeiboDetailPageView.getListView(view);
        // The list starts on the repost tab, with the post's one repost.
        assertEquals(List.of("lilei", "Sunday it is"), row(list, 0).subList(0, 2));

        WeiboDetailPageView.getCommentTab(view).performClick();
        // Comments come five at a time: 5 rows plus a Load more row make 6.
        waitLater(() -> list.getAdapter().getCount() == 5 + 1);
        assertEquals("Load more", row(list, 5).get(0));
        // Clicking the Load more row fetches the rest. With 6 comments in all, the list ends at 6
        // rows and no Load more row remains.
        list.getAdapter().getView(5, null, list).performClick();
        waitFor(() -> row(list, 5).contains("See you on Sunday"));
        assertEquals(6, list.getAdapter().getCount());
        WeiboDetailPageView.getRepostTab(view).performClick();
        // Going back to the repost tab reloads its single row.
        waitLater(() -> list.getAdapter().getCount() == 1);

        // The quoted post's image starts an intent naming the source post's id.
        WeiboDetailPageView.getRetweetImageView(view).performClick();
        assertEquals("spring-tea", startedBy(post).getStringExtra("SourceID"));
        WeiboDetailPageView.getShareButton(view).performClick();
        Intent share = startedBy(post);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("A post by wangfang", share.getStringExtra("Title"));
        assertEquals("Cannot wait to taste it", share.getStringExtra("Description"));

        // The source tab opens the quoted post on its own page, where the image view is shown and
        // opens the image dialog activity.
        WeiboDetailPageView.getSourceTab(view).performClick();
        BaseActivity original = show(startedBy(post));
        waitFor(() -> texts(original.content).contains("Spring tea is in"));
        WeiboDetailPageView.getImageView((WeiboDetailPageView) original.content.getChildAt(0)).performClick();
        assertEquals(ImageViewDialogActivity.class.getName(), startedBy(original).getComponent().getClassName());
    }

    @Test
    public void aFailedNextPageOfTheDynamicsLoadsAgain() throws Exception {
        for (int i = 0; i < 20; i++) server.rows("post").add(new String[] {"post", "" + (100 + i), "lilei", "2024-06-01", "0", "Note " + i, "-", "-"});
        BaseActivity page = dynamics();
        XListView list = list(page);
        String serverUrl = ServerConfig.baseUrl;
        // The next page is asked of an address with nothing listening, so it fails with the
        // load-failed message. Once the address is restored, loadMore brings the same 4 posts,
        // giving 24 plus the extra row.
        ServerConfig.baseUrl = "http://localhost:1";
        list.loadMore();
        assertEquals(page.getString(R.string.load_failed), FormTest.dialogMessage());
        ServerConfig.baseUrl = serverUrl;
        list.loadMore();
        waitLater(() -> list.getAdapter().getCount() == 24 + 1);
    }

    @Test
    public void aRepostOfAGoneAccountsPostShowsItWithoutAName() throws Exception {
        // The first row's author column is "-", and the second names the first as its source in
        // its last column, so the repost quotes a post with no author.
        server.rows("post").add(new String[] {"post", "400", "-", "2024-06-01", "0", "Old news", "-", "-"});
        server.rows("post").add(new String[] {"post", "401", "lilei", "2024-06-02", "0", "Still true", "-", "400"});
        BaseActivity post = post("Still true");
        assertTrue(texts(post.content).contains("Old news"));
        assertEquals(View.GONE, WeiboDetailPageView.getRetweetNameView((WeiboDetailPageView) post.content.getChildAt(0)).getVisibility());
    }

    @Test
    public void aTabWithoutRowsEmptiesTheList() throws Exception {
        // This post has one repost, so the list starts with a single row.
        WeiboDetailPageView view = (WeiboDetailPageView) post("Spring tea is in").content.getChildAt(0);
        ListView list = WeiboDetailPageView.getListView(view);
        assertEquals(1, list.getAdapter().getCount());
        WeiboDetailPageView.getCommentTab(view).performClick();
        // A tab whose answer has no rows leaves the list without an adapter, so the check is for
        // null rather than a count of 0.
        waitLater(() -> list.getAdapter() == null);
        // One comment is added for the other post, so its comment tab gets an adapter, and its
        // repost tab, which has no rows, clears the adapter again.
        server.rows("postcomment").add(new String[] {"postcomment", "4", "alice", "Lovely"});
        WeiboDetailPageView quiet = (WeiboDetailPageView) post("A quiet afternoon with Longjing").content.getChildAt(0);
        ListView comments = WeiboDetailPageView.getListView(quiet);
        WeiboDetailPageView.getCommentTab(quiet).performClick();
        waitLater(() -> comments.getAdapter() != null);
        WeiboDetailPageView.getRepostTab(quiet).performClick();
        waitLater(() -> comments.getAdapter() == null);
    }

    @Test
    public void theRepostsLoadTheirNextPageAfterTheCommentsReachTheirEnd() throws Exception {
        // Five reposts of post 2 join its one existing repost, so the repost tab holds 6: a page
        // of 5 plus a Load more row.
        for (int i = 1; i <= 5; i++) server.rows("post").add(new String[] {"post", "30" + i, "bob", "2024-06-01", "0", "Repost " + i, "-", "2"});
        BaseActivity post = post("Cannot wait to taste it");
        WeiboDetailPageView view = (WeiboDetailPageView) post.content.getChildAt(0);
        ListView list = WeiboDetailPageView.getListView(view);
        WeiboDetailPageView.getCommentTab(view).performClick();
        waitLater(() -> list.getAdapter().getCount() == 5 + 1);
        // Loading the comments to their end must not keep the repost tab from offering and loading
        // its own next page.
        list.getAdapter().getView(5, null, list).performClick();
        waitFor(() -> row(list, 5).contains("See you on Sunday"));
        WeiboDetailPageView.getRepostTab(view).performClick();
        waitLater(() -> row(list, 5).contains("Load more"));
        list.getAdapter().getView(5, null, list).performClick();
        // The sixth repost takes the place of the Load more row, leaving 6 rows.
        waitFor(() -> row(list, 5).contains("Repost 5"));
        assertEquals(6, list.getAdapter().getCount());
    }

    @Test
    public void anAuthorOpensTheirPersonPage() throws Exception {
        BaseActivity post = post("Cannot wait to taste it");
        WeiboDetailPageView.getNameView((WeiboDetailPageView) post.content.getChildAt(0)).performClick();
        BaseActivity person = show(startedBy(post));
        // The person page holds a WebView as the first child of its content's first child; the
        // test waits until HTML has been loaded into it.
        WebView web = (WebView) ((android.view.ViewGroup) person.content.getChildAt(0)).getChildAt(0);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The loaded HTML carries the author's name as its heading, and the title bar shows the
        // same name.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h1>wangfang</h1>"));
        assertEquals("wangfang", person.titleBar.titleText.getText().toString());
    }

    @Test
    public void thePersonPageShowsAFailedAnswerAndRetriesAfterAnError() throws Exception {
        // A bare BaseActivity serves only as the context the opener starts the person page from.
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionItem nobody = new ActionItem();
        nobody.type = ItemOpener.PERSON;
        nobody.url = "/weshop/weibo/WsPerson";
        nobody.navId = "nobody";
        // A person action for an id with no posts gets the server's failure message in a dialog.
        ItemOpener.open(home, nobody, null);
        show(startedBy(home));
        assertEquals("nobody has posted nothing", FormTest.dialogMessage());

        String serverUrl = ServerConfig.baseUrl;
        ServerConfig.baseUrl = "http://localhost:1";
        // The same action, now for a user with posts, goes to an address with no listener, so the
        // page shows an error dialog with the information title.
        nobody.navId = "lilei";
        ItemOpener.open(home, nobody, null);
        BaseActivity person = show(startedBy(home));
        AlertDialog error = FormTest.dialogAfter(null);
        assertEquals(person.getString(R.string.dialog_information), shadowOf(error).getTitle().toString());
        ServerConfig.baseUrl = serverUrl;
        // Restoring the address and pressing the positive button retries, and the HTML then holds
        // that user's post.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WebView web = (WebView) ((android.view.ViewGroup) person.content.getChildAt(0)).getChildAt(0);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Sunday it is"));
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The looper is run until idle before the check, so work posted by the negative button has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(person.isFinishing());
    }
}
