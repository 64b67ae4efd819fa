/*
 * Drives the goods comment list that main's home row opens, against the test server's "comment"
 * table. Each test first picks a sign-in token, since ServerConfig.loginStr decides whose comments
 * count as mine and whether sending is allowed. open fills the three fields that the helpers and
 * tests then read, so it must run before any of them. Tests check what the list shows, which
 * requests reach the server and which rows the server stores.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3515053.component.XListView;
import cn.zhui.client3515053.view.WeShopCommentListView;
import cn.zhui.client3515053.view.WeShopEvaluationView;
import unnamed.ActionItem;
import unnamed.ServerConfig;

/** The comment list from main: pages, only mine, comments and replies, and an evaluation written from it. */
public class CommentTest extends AppTestBase {
    /**
     * Set by open and read by every helper, so each test calls open before the rest.
     */
    private BaseActivity activity;
    private WeShopCommentListView page;
    private XListView list;

    /**
     * The token has to be set before fromHome, because the first page load already sends it; the
     * wait ends once the list has more than one child.
     */
    private void open(String token) throws Exception {
        ServerConfig.loginStr = token;
        activity = fromHome("Longjing comments");
        page = (WeShopCommentListView) activity.content.getChildAt(0);
        list = WeShopCommentListView.getLoadState(page);
        waitFor(() -> list.getChildCount() > 1);
    }

    /**
     * Counts the adapter's items, not the list's children, so rows that are not laid out still
     * count.
     */
    private int shown() {
        return WeShopCommentListView.getAdapter(page).getCount();
    }

    private void send(String text) {
        EditText input = WeShopCommentListView.getCommentInput(page);
        input.setText(input.getText() + text);
        page.findViewById(R.id.comment_send).performClick();
    }

    @Test
    public void commentsComeByPagesAndOnlyMineSwitchesTheListAndItsIcon() throws Exception {
        // Adds ids 3 to 22 to the table's two seeded comments, so 22 exist in all and the first
        // page of 20 cannot show them all.
        for (int i = 3; i <= 22; i++)
            server.rows("comment").add(new String[] {"comment", "" + i, "1", "7", "Li Lei", "lilei", "2024-05-01", "Cup " + i, "-", "1"});
        open("t-han");
        assertEquals(20, shown());
        // The newest comment comes first, so the top row is the last one added, "Cup 22".
        assertEquals(List.of("Li Lei", "2024-05-01", "Cup 22"), texts(list.getChildAt(0)));
        // The second page brings the two rows that did not fit, 20 + 2 = 22, and marks the list as
        // being at its last page.
        list.loadMore();
        waitFor(() -> shown() == 22);
        assertTrue(list.isLastPage);
        assertEquals("Good value", WeShopCommentListView.getComments(page).get(20).content);
        ImageView toggle = WeShopCommentListView.getToggleImage(page);
        toggle.performClick();
        // Polls every 20 ms for up to 10 s, until the only-mine flag is set while the main looper
        // still has queued work; the next assert then shows that the adapter keeps its 22 items
        // until that work runs.
        for (int i = 0; i < 500 && !(WeShopCommentListView.isSelfOnly(page) && !shadowOf(Looper.getMainLooper()).isIdle()); i++) Thread.sleep(20);
        assertEquals("the list changes on the UI thread only", 22, shown());
        waitFor(() -> shown() == 1 && icon(toggle) == R.drawable.filter_mine);
        assertEquals("Good value", WeShopCommentListView.getComments(page).get(0).content);
        // The only-mine request carries self=1 right after the goods id.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("&GoodsID=1&self=1&")));
        // A second tap goes back to all comments, first page only, and shows the all icon again.
        toggle.performClick();
        waitFor(() -> shown() == 20 && icon(toggle) == R.drawable.filter_all);
    }

    /** The drawable the list's icon shows, once the list has been redrawn. */
    private static int icon(ImageView toggle) {
        return shadowOf(toggle.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void onlyMineWithoutOwnCommentsSaysSoAndKeepsAllComments() throws Exception {
        // Alice has no comments in the seeded table, so the only-mine answer is empty.
        open("t-alice");
        WeShopCommentListView.getToggleImage(page).performClick();
        waitFor(() -> activity.getString(R.string.no_own_comments).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !WeShopCommentListView.getProgressDialog(page).isShowing());
        assertEquals(2, shown());
        // The action's parameters keep no self flag, so the page goes on asking for every comment.
        assertEquals("&ShopID=1&GoodsID=1", WeShopCommentListView.getAction(page).actionParam);
        tapAgainAsksForMineAgain();
    }

    @Test
    public void onlyMineSignedOutClosesTheProgressDialogAndIsAskedForAgain() throws Exception {
        // An empty token is read as signed out.
        open("");
        WeShopCommentListView.getToggleImage(page).performClick();
        waitFor(() -> !WeShopCommentListView.getProgressDialog(page).isShowing());
        assertEquals(2, shown());
        tapAgainAsksForMineAgain();
        // The icon stays on all, because the list never switched.
        assertEquals(R.drawable.filter_all, icon(WeShopCommentListView.getToggleImage(page)));
    }

    /** All comments still show, so the icon's next tap asks for only mine again, as the first did. */
    private void tapAgainAsksForMineAgain() throws Exception {
        WeShopCommentListView.getToggleImage(page).performClick();
        waitFor(() -> !WeShopCommentListView.getProgressDialog(page).isShowing());
        // Counts both only-mine requests: the first tap's and this one.
        assertEquals(2, server.requests.stream().filter(r -> r.contains("&GoodsID=1&self=1&")).count());
    }

    @Test
    public void aCommentAndAReplyGoOnTopAndARefusedOneShowsWhy() throws Exception {
        open("t-alice");
        // A sent comment goes to the top with the sender's name and empties the input.
        send("Lovely colour");
        waitFor(() -> texts(list.getChildAt(0)).contains("Lovely colour"));
        assertEquals(3, shown());
        assertEquals("alice", texts(list.getChildAt(0)).get(0));
        assertEquals("", WeShopCommentListView.getCommentInput(page).getText().toString());
        // Tapping Han Meimei's row starts a reply by putting "@Han Meimei:" into the input.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("@Han Meimei:", WeShopCommentListView.getCommentInput(page).getText().toString());
        send("thanks");
        waitFor(() -> shown() == 4);
        assertEquals("@Han Meimei:thanks", WeShopCommentListView.getComments(page).get(0).content);
        // The reply names the comment and user it answers; the server then holds 2 seeded rows +
        // the comment + the reply = 4.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("&ReplyCommentID=2&ReplyUserID=8&ReceiverID=1&")));
        assertEquals(4, server.rows("comment").size());
        // Signing out between sends makes the next send stop at a dialog, keep the typed text and
        // store nothing.
        ServerConfig.loginStr = "";
        send("Anyone there?");
        assertEquals("Please sign in first", dialogMessage());
        assertEquals("Anyone there?", WeShopCommentListView.getCommentInput(page).getText().toString());
        assertEquals(4, server.rows("comment").size());
    }

    @Test
    public void anEvaluationWrittenFromTheListIsAddedWhenItComesBack() throws Exception {
        open("t-lilei");
        page.findViewById(R.id.comment_evaluate).performClick();
        // The evaluate button starts its form for a result, with an action marked as a comment.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActionItem evaluation = action(started);
        assertTrue(evaluation.isComment);
        BaseActivity writing = ShopTest.show(started);
        WeShopEvaluationView form = (WeShopEvaluationView) writing.content.getChildAt(0);
        ((android.widget.RatingBar) form.findViewById(R.id.evaluation_rating)).setRating(4);
        WeShopEvaluationView.getMessageEdit(form).setText("Bought it again");
        form.findViewById(R.id.evaluation_submit).performClick();
        waitFor(writing::isFinishing);
        // Submitting the form finishes it with result code 222.
        assertEquals(222, shadowOf(writing).getResultCode());
        // Handing that result back to the list reloads it, and the new evaluation shows first.
        shadowOf(activity).receiveResult(started, 222, null);
        waitFor(() -> shown() == 3);
        assertEquals("Bought it again", WeShopCommentListView.getComments(page).get(0).content);
    }
}
