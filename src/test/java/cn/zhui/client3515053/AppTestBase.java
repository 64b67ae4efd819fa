/*
 * Gives each Robolectric test a new StubServer with ServerConfig pointed at its port, and clears
 * the static login state afterwards. ServerConfig and MyApplication fields are static and outlive
 * a test, so stopServer must reset them or a later test would start signed in. The static helpers
 * are shared by the test classes: they pump the main looper while background requests finish, and
 * they read views by their visible text.
 */
package cn.zhui.client3515053;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;
import unnamed.ActionItem;
import unnamed.ServerConfig;

/** Starts the stand-in server on a free port and points the app at it; after each test, stops it and signs the app out. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Set again for every test, and a test may replace it after stopping it, as AroundTest does.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // The port differs for each server, so baseUrl is rebuilt from it every time.
        ServerConfig.baseUrl = "http://localhost:" + server.port();
    }

    @After
    public void stopServer() {
        server.stop();
        ServerConfig.baseUrl = null;
        ServerConfig.loginStr = "";
        MyApplication.isLoggedIn = false;
        MyApplication.currentUser = null;
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds with 20 ms sleeps, about ten seconds plus looper time, before the test
        // fails with "timed out".
        for (int i = 0; i < 500; i++) {
            // Each round first runs the tasks posted to the main thread, so answers posted back by
            // background threads are handled before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The sleep gives background threads time to run between rounds.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The next activity that the activity started, once it has started one. */
    public static Intent startedBy(android.app.Activity activity) throws InterruptedException {
        // Peeking leaves the intent queued, and the next line takes it off so a later call sees
        // the one started after it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The action that the intent opens. */
    public static ActionItem action(Intent intent) {
        return (ActionItem) intent.getSerializableExtra("ActionItem");
    }

    /** The intent brings the existing main back and closes the pages above it. */
    public static void assertReturnsToMain(Intent intent) {
        assertEquals(main.class.getName(), intent.getComponent().getClassName());
        // Only these two flags are compared, so the intent may carry other flags too, but it must
        // carry both.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /** The first row that the list's adapter makes showing the text. */
    public static View rowOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a new row for every position, including
            // rows off the screen.
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) return row;
        }
        // The message is the text that was looked for.
        throw new AssertionError(text);
    }

    /** The texts of the visible TextViews below the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE yields nothing, and neither does anything below it.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Pre-order: a view's own text comes before its children's, and a Button counts as a
        // TextView.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}
