/*
 * Exercises the content reader that main's "Brewing green tea" row opens, by reading back what its
 * WebView was last given. The static helpers find the reader's view, its last loadDataWithBaseURL
 * call and the HTML in it, and other tests can reuse them. The tests cover paging, failed loads
 * and retry, link handling and the reader's own back and forward history, reader options that
 * outlast the page, sharing through ShareActivity, and confirmed downloads.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

import cn.zhui.client3515053.view.ContentShowView;
import unnamed.ServerConfig;

/** The content reader, from main's home row. */
public class ContentTest extends AppTestBase {
    /**
     * The reader view is the first child of the page's content.
     */
    static ContentShowView view(BaseActivity page) {
        return (ContentShowView) page.content.getChildAt(0);
    }

    /**
     * Read through the WebView's shadow; it is null until the reader has loaded any data.
     */
    static ShadowWebView.LoadDataWithBaseURL loaded(BaseActivity page) {
        return shadowOf(view(page).webView).getLastLoadDataWithBaseURL();
    }

    /**
     * Gives "" before the first load, so a wait can poll this before anything has been loaded.
     */
    static String html(BaseActivity page) {
        return loaded(page) == null ? "" : loaded(page).data;
    }

    /**
     * Opens the reader from the home row and waits until the given text is part of the loaded
     * HTML.
     */
    static BaseActivity reader(String shown) throws Exception {
        BaseActivity page = fromHome("Brewing green tea");
        waitFor(() -> html(page).contains(shown));
        return page;
    }

    /**
     * Gives the title of the action carried by the intent the page last started.
     */
    static String started(BaseActivity page) throws Exception {
        return action(startedBy(page)).title;
    }

    @Test
    public void theArticleLoadsFittedToTheScreenPageByPage() throws Exception {
        BaseActivity page = reader("80 degrees");
        assertEquals("Brewing green tea", page.titleBar.titleText.getText().toString());
        // Pictures get the page's screen width written into their tag, so they fit the screen.
        assertTrue(html(page).contains("<img width=\"" + page.screenWidth + "\" src="));
        View more = page.findViewById(R.id.content_more);
        // The second page is appended to the first, so both texts remain, and the more button
        // hides because no page follows.
        more.performClick();
        waitFor(() -> html(page).contains("Page two"));
        assertTrue(html(page).contains("80 degrees"));
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void aFailedAnswerOffersItsActionsAndRetryAndNoAnswerShowsTheError() throws Exception {
        // Keeps a copy of the articles, then empties the table so the load fails; the copy is put
        // back before retrying.
        List<String[]> articles = new ArrayList<>(server.rows("article"));
        server.rows("article").clear();
        server.rows("failure").set(0, new String[] {"failure", "1", "5", "1", "member", "Tell us what you read"});
        BaseActivity page = fromHome("Brewing green tea");
        // The failure answer turns into a list dialog: its actions first, then Retry and Close.
        AlertDialog failed = dialogAfter(null);
        assertEquals("No article 1", shadowOf(failed).getTitle().toString());
        assertEquals(List.of("Tell us what you read", "Retry", "Close"), itemsOf(failed));
        // Tapping the failure's action starts it, and the dialog stays open for Retry.
        shadowOf(failed).clickOnItem(0);
        assertEquals("Tell us what you read", started(page));
        server.rows("article").addAll(articles);
        shadowOf(failed).clickOnItem(1);
        waitFor(() -> html(page).contains("80 degrees"));
        // With the server down there is no answer at all, and a new dialog shows the connection
        // error.
        server.stop();
        page.findViewById(R.id.content_refresh).performClick();
        String message = shadowOf(dialogAfter(failed)).getMessage().toString();
        assertTrue(message, message.contains("Connection refused"));
    }

    @Test
    public void linksOpenActionsOrLoadInTheReaderWhichKeepsItsHistory() throws Exception {
        BaseActivity page = reader("80 degrees");
        ContentShowView view = view(page);
        WebViewClient client = shadowOf(view.webView).getWebViewClient();
        // "action:" and "actiongroup:" links are caught and start an activity instead of loading
        // anything.
        assertTrue(client.shouldOverrideUrlLoading(view.webView, "action:0"));
        assertEquals("Tell us how you brew", started(page));
        assertTrue(client.shouldOverrideUrlLoading(view.webView, "actiongroup:1"));
        assertEquals("", started(page));
        String steep = ServerConfig.baseUrl + "/page/steep.html";
        // A Jump.aspx link is not caught, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(view.webView, ServerConfig.baseUrl + "/Jump.aspx?url=/page/steep.html"));
        // Each visited URL goes on the reader's back history; these two calls bring it to 2
        // entries.
        client.doUpdateVisitedHistory(view.webView, ServerConfig.baseUrl + "/Jump.aspx?url=/page/steep.html", false);
        client.doUpdateVisitedHistory(view.webView, steep, false);
        assertEquals(2, view.historyback.size());
        page.findViewById(R.id.content_refresh).performClick();
        // Refresh reloads the WebView rather than asking the server again.
        assertEquals(1, shadowOf(view.webView).getReloadInvocations());
        ShadowWebView.LoadDataWithBaseURL article = loaded(page);
        // Back loads the article again as new data, which is a different load than before, and
        // takes one entry off the history.
        page.findViewById(R.id.content_back).performClick();
        assertNotSame(article, loaded(page));
        assertEquals(1, view.historyback.size());
        // Once a page finishes, the forward button shows the f6 drawable and, when tapped, loads
        // the page that was left, putting it back on the history.
        client.onPageFinished(view.webView, "");
        assertEquals(R.drawable.f6, shadowOf(view.forward.getDrawable()).getCreatedFromResId());
        view.forward.performClick();
        assertEquals(steep, shadowOf(view.webView).getLastLoadedUrl());
        assertEquals(2, view.historyback.size());
        // Touching down on the page hides the toolbar.
        WebPageTest.touch(view.webView, MotionEvent.ACTION_DOWN, 50);
        assertEquals(View.GONE, view.toolbar.getVisibility());
        // The first drag on the back handle leaves the history alone; the second, with other
        // numbers, goes back one entry.
        WebPageTest.drag(view.goback, 200, 300);
        assertEquals(2, view.historyback.size());
        WebPageTest.drag(view.goback, 300, 300);
        assertEquals(1, view.historyback.size());
        // Back with one entry left closes the reader.
        page.findViewById(R.id.content_back).performClick();
        assertTrue(page.isFinishing());
        // A "reload:|2" link loads another article in place of the first.
        assertTrue(client.shouldOverrideUrlLoading(view.webView, "reload:|2"));
        waitFor(() -> html(page).contains("Keep it cool"));
        assertFalse(html(page).contains("80 degrees"));
    }

    @Test
    public void readerOptionsAreKeptAndReloadTheArticle() throws Exception {
        BaseActivity page = reader("80 degrees");
        RoboMenu menu = new RoboMenu(page);
        page.onPrepareOptionsMenu(menu);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle().toString());
        // The first three titles name the mode that a tap switches to, so each flips after its
        // tap.
        assertEquals(List.of("Day mode", "Hide pictures", "Fitted to the screen", "Text size", "Open in browser", "Close"), titles);
        // Each option reloads the article with new styling: black background, hidden pictures,
        // then images no longer given the screen width.
        click(menu, 0);
        waitFor(() -> html(page).contains("background:#000"));
        click(menu, 1);
        waitFor(() -> html(page).contains("img{display:none}"));
        click(menu, 2);
        waitFor(() -> !html(page).contains("<img width="));
        assertEquals(List.of("Night mode", "Show pictures", "As written"), titles(menu));
        click(menu, 3);
        AlertDialog sizes = view(page).dialog;
        assertEquals(List.of("Small", "Medium", "Large"), itemsOf(sizes));
        // The third size writes font-size:22px into the page and closes the size dialog.
        shadowOf(sizes).clickOnItem(2);
        assertTrue(html(page).contains("font-size:22px"));
        assertFalse(view(page).dialog.isShowing());
        // Open in browser starts ACTION_VIEW on the article's page URL.
        click(menu, 4);
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(ServerConfig.baseUrl + "/page/tea.html", browser.getDataString());
        // A second reader opened from home waits for the dark style, and the checks after it show
        // that all four options were kept.
        BaseActivity again = reader("background:#000");
        assertTrue(html(again).contains("img{display:none}") && html(again).contains("font-size:22px") && !html(again).contains("<img width="));
    }

    @Test
    public void shareHandsTheTitleAndPictureToTheSystemsShare() throws Exception {
        BaseActivity page = reader("80 degrees");
        page.findViewById(R.id.content_share).performClick();
        // The reader shares its title; a goods page shares its name, a newline and its first
        // picture's URL sized 400 by 400.
        assertEquals("Brewing green tea", shared(startedBy(page)).getStringExtra(Intent.EXTRA_TEXT));
        BaseActivity commodity = ShopTest.commodity(home(), "&GoodsID=1");
        waitFor(() -> texts(commodity.content).contains("Longjing"));
        commodity.findViewById(R.id.commodity_share).performClick();
        assertEquals("Longjing\n" + ServerConfig.baseUrl + "/image/longjing1?w=400&h=400", shared(startedBy(commodity)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Runs ShareActivity on the given intent; it finishes at once after starting a chooser that
     * wraps an ACTION_SEND intent, which is returned.
     */
    static Intent shared(Intent intent) {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertTrue(share.isFinishing());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void aDownloadAsksFirst() throws Exception {
        BaseActivity page = reader("80 degrees");
        DownloadListener listener = shadowOf(view(page).webView).getDownloadListener();
        String file = ServerConfig.baseUrl + "/download/brewing.txt";
        DownloadManager downloads = (DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE);
        // Every download first asks; cancelling queues no request with the DownloadManager.
        listener.onDownloadStart(file, "", "", "text/plain", 20);
        AlertDialog ask = dialogAfter(null);
        assertEquals("Download this file?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !ask.isShowing());
        assertEquals(0, shadowOf(downloads).getRequestCount());
        listener.onDownloadStart(file, "", "", "text/plain", 20);
        // Confirming the second ask queues exactly one request for the file's URL.
        dialogAfter(ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        assertEquals(file, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    private static void click(RoboMenu menu, int item) {
        ((RoboMenuItem) menu.getItem(item)).click();
    }

    /**
     * Only the first three items, the ones whose titles flip after a tap.
     */
    private static List<String> titles(RoboMenu menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 3; i++) titles.add(menu.getItem(i).getTitle().toString());
        return titles;
    }
}
