/*
 * Drives the full-screen HTML page (HtmlModeActivity) and the inner web page (InnerWebView inside
 * a BaseActivity) under Robolectric, opening each from a home row through helpers that come from
 * FormTest's static members and AppTestBase. Web views load nothing here, so each test plays the
 * page's side by hand: it pushes history entries into ShadowWebView, calls the WebViewClient and
 * MyWebChromeClient callbacks directly, and then checks what the activity did (back and forward
 * counts, loaded URLs, dialogs, toasts, started choosers). The small helpers above the tests build
 * the activity, feed synthetic touches, turn System.exit into an exception and answer a file
 * chooser.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import cn.zhui.client3515053.view.InnerWebView;
import unnamed.ActionItem;
import unnamed.HistoryEntry;
import unnamed.ServerConfig;

/** HTML mode and the inner web page, from main's home rows. */
public class WebPageTest extends AppTestBase {
    /**
     * setup() takes the activity through create, start, resume and visible, so views and their
     * listeners exist before a test touches them.
     */
    static HtmlModeActivity htmlMode(Intent intent) {
        return Robolectric.buildActivity(HtmlModeActivity.class, intent).setup().get();
    }

    static boolean touch(View view, int action, int y) {
        // Calls the view's OnTouchListener directly instead of dispatching, at x 10 with both
        // event times 0; the view must have a touch listener, otherwise the shadow gives null and
        // the call throws.
        return shadowOf(view).getOnTouchListener().onTouch(view, MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    /**
     * Down at from, move to to, up at to; with from equal to to this is a tap, and with, say, 300
     * to 200 it is a 100-pixel drag.
     */
    static void drag(View view, int from, int to) {
        touch(view, MotionEvent.ACTION_DOWN, from);
        touch(view, MotionEvent.ACTION_MOVE, to);
        touch(view, MotionEvent.ACTION_UP, to);
    }

    /** The click quits the app: the exit that it calls is stopped here. */
    static void assertQuits(Runnable click) {
        // Kept so the finally block can put it back; without that, later tests would still have
        // exit blocked.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is let through, so only the exit is stopped.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click.run();
            // Runs work that the click posted to the main looper, in case the exit is posted
            // rather than called at once.
            shadowOf(Looper.getMainLooper()).idle();
            // fail throws an AssertionError, which the catch below also takes; it has no cause and
            // its message is not "exit 0", so the assert there fails the test.
            fail("the app goes on");
        } catch (Throwable t) {
            while (!(t instanceof SecurityException) && t.getCause() != null) t = t.getCause();
            // The loop above walks down the causes, because the SecurityException can come wrapped
            // in another exception; status 0 is the only accepted exit.
            assertEquals("exit 0", t.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
    }

    /** The chooser that the page started for its file input; the file picked in it comes back. */
    static void pick(Activity page, String type, String title, String file) {
        // Taking the next started request consumes it, so two calls to pick check two successive
        // choosers.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        // The chooser wraps the real request in EXTRA_INTENT, so the MIME type is read from the
        // inner intent and the title from the chooser itself.
        assertEquals(type, ((Intent) started.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertEquals(title, started.intent.getStringExtra(Intent.EXTRA_TITLE));
        // A null file leaves the chooser unanswered and the page's callback is never called.
        if (file != null) shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(file)));
    }

    @Test
    public void htmlModeLoadsThePageWithItsToolbarAndCloseQuits() throws Exception {
        Intent intent = startedBy(clickHomeRow(home(), "Tea house, full screen"));
        HtmlModeActivity page = htmlMode(intent);
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(ServerConfig.baseUrl + "/page/house.html", web.getLastLoadedUrl());
        assertNotNull(web.getJavascriptInterface("zhuievent"));
        // Two entries let the web view go back and then forward; at the first page, back asks to
        // quit instead (see the drag test).
        web.pushEntryToHistory("a");
        web.pushEntryToHistory("b");
        page.findViewById(R.id.html_back).performClick();
        page.findViewById(R.id.html_forward).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(1, web.getGoForwardInvocations());
        page.findViewById(R.id.html_close).performClick();
        AlertDialog ask = dialogAfter(null);
        assertEquals("Quit the app?", shadowOf(ask).getMessage().toString());
        // Quitting happens only on the positive button, after the question was shown.
        assertQuits(() -> ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertTrue(page.isFinishing());
        // The same ActionItem with displayMode 1 is passed in under the "ActionItem" extra; in
        // that mode the back handle (reply) and the home handle are gone.
        ActionItem bare = action(intent);
        bare.displayMode = 1;
        HtmlModeActivity plain = htmlMode(new Intent().putExtra("ActionItem", bare));
        assertEquals(View.GONE, plain.findViewById(R.id.reply).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.html_home).getVisibility());
    }

    @Test
    public void theTipShowsHidesByItselfAndATapOpensItsFirstItem() throws Exception {
        HtmlModeActivity page = htmlMode(startedBy(clickHomeRow(home(), "Tea house, full screen")));
        ImageView tip = page.findViewById(R.id.html_tip);
        // The tip shows only once its image has loaded, so the test waits for the drawable instead
        // of checking at once.
        waitFor(() -> tip.getDrawable() != null);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        assertEquals("Your tasting note", action(startedBy(page)).title);
        assertEquals(View.GONE, tip.getVisibility());
        HtmlModeActivity again = htmlMode(startedBy(clickHomeRow(home(), "Tea house, full screen")));
        View shown = again.findViewById(R.id.html_tip);
        waitFor(() -> shown.getVisibility() == View.VISIBLE);
        // Moves the main looper's clock on by 3 seconds and runs every post due in that time, so
        // the tip has to hide by itself within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, shown.getVisibility());
    }

    @Test
    public void aTapOnTheDraggedButtonsActsAndADragDoesNot() throws Exception {
        HtmlModeActivity page = htmlMode(startedBy(clickHomeRow(home(), "Tea house, full screen")));
        ShadowWebView web = shadowOf(page.webView);
        web.pushEntryToHistory("a");
        web.pushEntryToHistory("b");
        View back = page.findViewById(R.id.reply), home = page.findViewById(R.id.html_home), overlay = page.findViewById(R.id.html_overlay);
        // A 100-pixel move (300 to 200) counts as a drag and must not go back; the same y at down
        // and up (200 to 200) counts as a tap.
        drag(back, 300, 200);
        assertEquals(0, web.getGoBackInvocations());
        drag(back, 200, 200);
        assertEquals(1, web.getGoBackInvocations());
        // After the one goBack above, this tap is expected to be at the first page, so it asks to
        // quit instead of going back.
        drag(back, 200, 200);
        AlertDialog ask = dialogAfter(null);
        assertEquals("Quit the app?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !ask.isShowing());
        // A drag of the home handle (10 to 100) leaves the overlay hidden; only the tap below
        // shows it and hides the header.
        drag(home, 10, 100);
        assertEquals(View.GONE, overlay.getVisibility());
        drag(home, 100, 100);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.html_header).getVisibility());
        // Any touch on the page closes the overlay and brings the footer back.
        touch(page.webView, MotionEvent.ACTION_DOWN, 50);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.html_footer).getVisibility());
    }

    @Test
    public void aTapOnTheBackHandleAtTheFirstPageAsksOnce() throws Exception {
        HtmlModeActivity page = htmlMode(startedBy(clickHomeRow(home(), "Tea house, full screen")));
        View back = page.findViewById(R.id.reply);
        // Goes through dispatchTouchEvent, the full path a real tap takes, and not through the
        // listener alone; the count below requires that this one tap show the quit question
        // exactly once.
        back.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        back.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // The dialog may be shown by a post, so the looper runs before the count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && "Quit the app?".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))).count());
    }

    @Test
    public void thePagesFileInputsAndAlertsOpenTheirDialogs() throws Exception {
        HtmlModeActivity page = htmlMode(startedBy(clickHomeRow(home(), "Tea house, full screen")));
        MyWebChromeClient chrome = (MyWebChromeClient) shadowOf(page.webView).getWebChromeClient();
        List<Uri> picked = new ArrayList<>();
        ValueCallback<Uri> callback = picked::add;
        // While this chooser is still unanswered, a second request must not call its callback; the
        // test fails if it does.
        chrome.openFileChooser(callback, "image/*", "");
        chrome.openFileChooser(uri -> fail("a second chooser while one is open"));
        pick(page, "image/*", "Choose a picture", "content://pictures/1");
        assertEquals(List.of(Uri.parse("content://pictures/1")), picked);
        chrome.openFileChooser(callback);
        pick(page, "*/*", "Choose a file", null);
        JsResult alert = new JsResult(null);
        // Returning true means the client handles the alert itself; it shows the message in a
        // dialog and is expected to have cancelled the JsResult, which lets the page's script go
        // on.
        assertTrue(chrome.onJsAlert(page.webView, "", "Welcome", alert));
        assertEquals("Welcome", dialogMessage());
        assertTrue(shadowOf(alert).wasCancelled());
    }

    static void pressBack(Activity page) {
        // A full press, down then up, since dispatchKeyEvent passes each event on and an activity
        // can act on either one.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void theInnerWebPagesBackReturnsToTheFirstPageThenCloses() throws Exception {
        BaseActivity page = fromHome("Tea house");
        InnerWebView inner = (InnerWebView) page.content.getChildAt(0);
        WebViewClient client = shadowOf(inner.webView).getWebViewClient();
        String house = ServerConfig.baseUrl + "/page/house.html", steep = ServerConfig.baseUrl + "/page/steep.html";
        // The shadow web view reports no visits, so every visit the real view would report is fed
        // to the client by hand.
        client.doUpdateVisitedHistory(inner.webView, house, false);
        assertFalse(client.shouldOverrideUrlLoading(inner.webView, steep));
        // shouldOverrideUrlLoading returning false leaves the load to the web view, so the test
        // does that load itself.
        inner.webView.loadUrl(steep);
        client.doUpdateVisitedHistory(inner.webView, steep, false);
        pressBack(page);
        // Going back from the second page loads the first page's URL again through loadUrl, and
        // the activity stays open.
        assertEquals(house, shadowOf(inner.webView).getLastLoadedUrl());
        assertFalse(page.isFinishing());
        client.doUpdateVisitedHistory(inner.webView, house, false);
        pressBack(page);
        // At the first page, back closes the activity instead of loading.
        assertTrue(page.isFinishing());
    }

    @Test
    public void theInnerWebPageLoadsKeepsItsHistoryAndOpensItsDialogs() throws Exception {
        BaseActivity page = fromHome("Tea house");
        InnerWebView inner = (InnerWebView) page.content.getChildAt(0);
        String house = ServerConfig.baseUrl + "/page/house.html", steep = ServerConfig.baseUrl + "/page/steep.html";
        assertEquals(house, shadowOf(inner.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(inner.webView).getWebViewClient();
        client.doUpdateVisitedHistory(inner.webView, house, false);
        // The Jump.aspx redirect in between is reported too, but the history kept in historyback
        // holds only the two real pages.
        client.doUpdateVisitedHistory(inner.webView, ServerConfig.baseUrl + "/Jump.aspx?url=/page/steep.html", false);
        assertFalse(client.shouldOverrideUrlLoading(inner.webView, steep));
        client.doUpdateVisitedHistory(inner.webView, steep, false);
        List<String> history = new ArrayList<>();
        for (HistoryEntry entry : inner.historyback) history.add(entry.url);
        assertEquals(List.of(house, steep), history);
        // Error code -2 with its description is shown to the user as a toast that quotes the
        // description.
        client.onReceivedError(inner.webView, -2, "net::ERR_NAME_NOT_RESOLVED", steep);
        waitFor(() -> true);
        assertEquals("The page could not be shown: net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        MyWebChromeClient chrome = (MyWebChromeClient) shadowOf(inner.webView).getWebChromeClient();
        List<Uri> picked = new ArrayList<>();
        chrome.openFileChooser((ValueCallback<Uri>) picked::add, "image/*");
        // The inner page's chooser is started from the hosting activity, with the same request
        // code 1 as in HTML mode.
        pick(page, "image/*", "Choose a picture", "content://pictures/2");
        assertEquals(List.of(Uri.parse("content://pictures/2")), picked);
        assertTrue(chrome.onJsAlert(inner.webView, "", "Welcome", new JsResult(null)));
        assertEquals("Welcome", dialogMessage());
    }
}
