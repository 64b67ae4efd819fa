/*
 * Drives module pages opened from main's home rows against the test server and checks what each
 * kind of page shows and does. An items module lists labelled rows over its background, and an
 * HTML module loads into the web view, which routes its links. A download asks first, and failed
 * or missing answers raise dialogs that offer actions, Retry and Close or exit. Tests change the
 * server's rows between steps, so the next load or `onSwitch` refresh returns different data.
 * `moduleRequests` counts module fetches, so a test can tell whether a refresh really went to the
 * server.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.ContentTest.started;
import static cn.zhui.client3515053.FormTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import cn.zhui.client3515053.view.ModulePageView;
import unnamed.ServerConfig;

/** Module pages, from main's home rows. */
public class ModuleTest extends AppTestBase {
    /**
     * Counts requests to the module endpoint. It streams over a copy of `server.requests` taken at
     * the call, so requests appended while counting do not touch the stream.
     */
    private long moduleRequests() {
        return new ArrayList<>(server.requests).stream().filter(r -> r.startsWith("/action/Module.json?ModuleKey=")).count();
    }

    @Test
    public void aModuleOfItemsShowsThemOnItsBackgroundEachOpensItsActionAndRefreshLoadsItAnew() throws Exception {
        // The first module row belongs to the garden module, and this test edits its column 3 in
        // place. Set to "-", it makes the page paint a plain colour background, as the
        // `ColorDrawable` check below expects.
        String[] garden = server.rows("module").get(0);
        garden[3] = "-";
        BaseActivity page = fromHome("Tea garden");
        View items = page.findViewById(R.id.module_items);
        // The module loads off the main thread, so the test waits until both item labels are laid
        // out before reading them.
        waitFor(() -> texts(items).size() == 2);
        assertEquals(List.of("Leave feedback", "Tasting sign-up"), texts(items));
        assertEquals(0xFFE8F5E9, ((ColorDrawable) items.getBackground()).getColor());
        assertEquals(View.GONE, page.findViewById(R.id.module_web).getVisibility());
        ((View) find(items, android.widget.TextView.class, "Leave feedback").getParent()).performClick();
        assertEquals("Leave feedback", started(page));
        // Giving the row an image name and calling `onSwitch` reloads the module. The background
        // turns into a `BitmapDrawable`, and the count reaches 2: the first load plus this
        // refresh.
        garden[3] = "garden_320x480";
        page.onSwitch();
        waitFor(() -> items.getBackground() instanceof BitmapDrawable);
        assertEquals(2, moduleRequests());
    }

    @Test
    public void aModuleOfHtmlShowsInTheWebViewWhoseLinksGoToTheSystemOrOpenActions() throws Exception {
        BaseActivity page = fromHome("Visit us");
        WebView web = page.findViewById(R.id.module_web);
        // The HTML arrives asynchronously, so the test waits until the web view has been handed
        // data.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(web).getLastLoadDataWithBaseURL();
        assertEquals(ServerConfig.baseUrl, loaded.baseUrl);
        // Links in the served HTML are absolute on the server's base URL, which is also the base
        // the data was loaded with.
        assertTrue(loaded.data.contains("<a href=\"" + ServerConfig.baseUrl + "/page/steep.html\">"));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.module_items).getVisibility());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Each of these schemes is taken over by the client, which returns true and starts an
        // `ACTION_VIEW` intent whose data is the link unchanged.
        for (String link : new String[] {"mailto:tea@example.com", "tel:057187000001", "geo:30.2592,120.1350"}) {
            assertTrue(client.shouldOverrideUrlLoading(web, link));
            Intent system = startedBy(page);
            assertEquals(Intent.ACTION_VIEW, system.getAction());
            assertEquals(link, system.getDataString());
        }
        // An `actiongroup:` link opens action 1 as a shown list instead of loading in the web
        // view.
        assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:1"));
        Intent group = startedBy(page);
        assertEquals(1, action(group).actionId);
        assertTrue(group.hasExtra("ApiFormShowList"));
        // A plain page on the server is not overridden, so the web view loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, ServerConfig.baseUrl + "/page/steep.html"));
        // The refresh sends the second request and marks the page as loading. While it is still
        // loading, another `onSwitch` sends nothing, so the count stays at 2. Only after
        // `onPageFinished` does the next `onSwitch` fetch again, bringing the count to 3.
        page.onSwitch();
        waitFor(() -> moduleRequests() == 2 && ModulePageView.isLoading((ModulePageView) page.content.getChildAt(0)));
        page.onSwitch();
        assertEquals(2, moduleRequests());
        client.onPageFinished(web, ServerConfig.baseUrl);
        page.onSwitch();
        waitFor(() -> moduleRequests() == 3);
    }

    @Test
    public void aDownloadAsksFirst() throws Exception {
        BaseActivity page = fromHome("Visit us");
        WebView web = page.findViewById(R.id.module_web);
        String file = ServerConfig.baseUrl + "/download/menu.txt";
        DownloadManager downloads = (DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE);
        // Simulates the web view starting a download of the server's text file.
        shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", "text/plain", 20);
        AlertDialog ask = dialogAfter(null);
        assertEquals("Download this file?", shadowOf(ask).getMessage().toString());
        // Nothing is queued with the download manager until the dialog is answered.
        assertEquals(0, shadowOf(downloads).getRequestCount());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        assertEquals(file, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void aFailedAnswerOffersItsActionsAndRetryAndNoAnswerOffersRetryAndExit() throws Exception {
        // Keeps a copy of the module rows and empties them, so the server answers that the garden
        // module does not exist.
        List<String[]> modules = new ArrayList<>(server.rows("module"));
        server.rows("module").clear();
        main home = clickHomeRow(home(), "Tea garden");
        AlertDialog refused = dialogAfter(null);
        assertEquals("No module garden", shadowOf(refused).getTitle().toString());
        assertEquals(List.of("Tell us what you looked for", "Retry", "Close"), itemsOf(refused));
        // The refusal dialog starts nothing on its own. Only picking one of its items does.
        assertEquals(null, shadowOf(home).peekNextStartedActivity());
        shadowOf(refused).clickOnItem(0);
        assertEquals("Tell us what you looked for", started(home));
        server.rows("module").addAll(modules);
        BaseActivity page = ShopTest.show(startedBy(clickHomeRow(home, "Tea garden")));
        waitFor(() -> texts(page.content).contains("Leave feedback"));
        server.rows("module").clear();
        // A failure row adds "Take our survey" to the failed answer, so this dialog shows four
        // items where the first one showed three.
        server.rows("failure").add(new String[] {"failure", "1", "5", "1", "member", "Take our survey"});
        page.onSwitch();
        AlertDialog failed = dialogAfter(refused);
        assertEquals("No module garden", shadowOf(failed).getTitle().toString());
        assertEquals(List.of("Tell us what you looked for", "Take our survey", "Retry", "Close"), itemsOf(failed));
        shadowOf(failed).clickOnItem(1);
        assertEquals("Take our survey", started(page));
        server.rows("module").addAll(modules);
        // The rows come back with one more item, so choosing Retry (index 2) reloads the page,
        // which then shows "Tea of the month".
        server.rows("moduleitem").add(new String[] {"moduleitem", "garden", "1", "7", "1", "feedback", "Tea of the month"});
        shadowOf(failed).clickOnItem(2);
        waitFor(() -> texts(page.content).contains("Tea of the month"));
        // With the server stopped, the refresh fails with an "Information" dialog naming the
        // refused connection. Its negative button closes the page.
        server.stop();
        page.onSwitch();
        AlertDialog error = dialogAfter(failed);
        assertEquals("Information", shadowOf(error).getTitle().toString());
        assertTrue(shadowOf(error).getMessage().toString().contains("Connection refused"));
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(page::isFinishing);
    }
}
