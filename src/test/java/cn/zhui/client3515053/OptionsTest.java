/*
 * Drives the options list opened from main, the local settings page behind it, and
 * `CheckNewService`, the background notifier those settings start and stop. Settings are checked
 * both on screen, as preference summaries, and in the default shared preferences, which `setHours`
 * also writes directly before a service is built. Dialogs and posted work run on the main looper,
 * so helpers such as `confirm` and `choose` idle it after clicking. Service tests advance or idle
 * the looper and wait, so that polls scheduled by the notifier run within the test.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.clickHomeRow;
import static cn.zhui.client3515053.FormTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.Preference;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ServerConfig;

public class OptionsTest extends AppTestBase {
    /** The options list as main's Options item opens it, with extras a caller may add. */
    private OptionListActivity openOptions(boolean hideAccount) throws Exception {
        // Goes through main's Options row and checks that the started intent targets
        // `OptionListActivity` before building that activity from it.
        main home = clickHomeRow(home(), "Options");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(OptionListActivity.class.getName(), intent.getComponent().getClassName());
        // The extras must be added before the activity is built, since the list reads them when it
        // is set up.
        if (hideAccount) intent.putExtra("HideAccount", true).putExtra("isFromUserInfo", true);
        return Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
    }

    static View row(OptionListActivity options, String label) {
        return rowOf(options.listView, label);
    }

    private static List<String> rows(OptionListActivity options) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < options.listView.getAdapter().getCount(); i++)
            labels.addAll(texts(options.listView.getAdapter().getView(i, null, options.listView)));
        return labels;
    }

    private static int icon(OptionListActivity options, String label) {
        ImageView icon = row(options, label).findViewById(R.id.item_icon);
        // Compares icons by the resource they were created from. `drawable` looks that id up by
        // name for the other side of the comparison.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static int drawable(String name) {
        Context context = RuntimeEnvironment.getApplication();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button work is posted, so the main looper is idled to run it before the
        // test checks what started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs() {
        // The preferences file the settings page writes to and the tests read back.
        return RuntimeEnvironment.getApplication().getSharedPreferences("cn.zhui.client3515053_preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void optionsListShowsItsRowsAndEachOpensItsPage() throws Exception {
        OptionListActivity options = openOptions(false);
        // Check for update uses `icon_menu2`, the icon of its position in the full four-row list.
        assertEquals(List.of("Local settings", "Manage account", "Check for update", "Log out"), rows(options));
        assertEquals(drawable("icon_menu2"), icon(options, "Check for update"));
        row(options, "Local settings").performClick();
        assertEquals(LocalSettingsActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
        row(options, "Manage account").performClick();
        // Manage account starts nothing until its confirmation is accepted. It then opens
        // `ManageAccountActivity` with `isExtends` set.
        assertEquals(null, shadowOf(options).getNextStartedActivity());
        confirm();
        Intent account = shadowOf(options).getNextStartedActivity();
        assertEquals(ManageAccountActivity.class.getName(), account.getComponent().getClassName());
        assertTrue(account.getBooleanExtra("isExtends", false));
    }

    @Test
    public void hidingTheAccountRowShiftsTheIconsSoEachRowKeepsItsOwn() throws Exception {
        OptionListActivity options = openOptions(true);
        // Without the account row, icon 1 is skipped rather than reused. Each remaining row keeps
        // the icon it has in the full list: 0, 2 and 3.
        assertEquals(List.of("Local settings", "Check for update", "Log out"), rows(options));
        assertEquals(drawable("icon_menu0"), icon(options, "Local settings"));
        assertEquals(drawable("icon_menu2"), icon(options, "Check for update"));
        assertEquals(drawable("icon_menu3"), icon(options, "Log out"));
    }

    /** Picks a list setting's entry; the dismiss that the preference posts to the window is run here. */
    private static void choose(int item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item click stores the choice. The explicit dismiss and the idle stand in for the
        // dismiss the preference posts to the window.
        dialog.getListView().performItemClick(null, item, item);
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the setting's row of the settings page, as a user does. */
    private static void click(LocalSettingsActivity settings, String key) {
        ListView list = settings.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey()))
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    private LocalSettingsActivity openSettings() throws Exception {
        OptionListActivity options = openOptions(false);
        row(options, "Local settings").performClick();
        return Robolectric.buildActivity(LocalSettingsActivity.class, shadowOf(options).getNextStartedActivity()).setup().get();
    }

    @Test
    public void settingsStartAndStopTheNotifierAndKeepTheirValues() throws Exception {
        LocalSettingsActivity settings = openSettings();
        Application app = RuntimeEnvironment.getApplication();
        Preference notify = settings.findPreference("bgnotification");
        assertEquals("Off", notify.getSummary().toString());
        // Turning notifications on starts the notifier, sets the summary to "On" and stores true.
        click(settings, "bgnotification");
        assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("On", notify.getSummary().toString());
        assertTrue(prefs().getBoolean("bgnotification", false));
        click(settings, "interval");
        // Entry 2 of the interval list is 30 minutes, stored as "30". Changing the interval stops
        // the running notifier and starts it again.
        choose(2);
        assertEquals("30 minutes", settings.findPreference("interval").getSummary().toString());
        assertEquals("30", prefs().getString("interval", ""));
        assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("22:00", settings.findPreference("endtime").getSummary().toString());
        click(settings, "starttime");
        // Entry 9 of the start-time list stores "9" and shows "9:00". The end time still shows its
        // "22:00" default.
        choose(9);
        assertEquals("9:00", settings.findPreference("starttime").getSummary().toString());
        assertEquals("9", prefs().getString("starttime", ""));
        click(settings, "vibrate");
        assertTrue(prefs().getBoolean("vibrate", false));
        // Turning notifications off stops the notifier, stores false and starts no new service.
        click(settings, "bgnotification");
        assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(prefs().getBoolean("bgnotification", true));
        Intent tuisong = shadowOf(app).getNextStartedService();
        assertEquals(null, tuisong);
        assertEquals("Off", notify.getSummary().toString());
    }

    @Test
    public void aNewerVersionShowsItsThreeLines() throws Exception {
        row(openOptions(false), "Check for update").performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // A newer version on the server produces a three-line message of current version, new
        // version and what is new.
        assertEquals("Current version：1.0\nNew version：1.1\nWhat is new：Faster pages",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theSameVersionOrNoAnswerShowsItsMessage() throws Exception {
        OptionListActivity options = openOptions(false);
        // With the server's version equal to the current 1.0, the check only toasts that it is the
        // newest.
        server.rows("update").set(0, new String[] {"update", "1.0", "-", "-"});
        row(options, "Check for update").performClick();
        waitFor(() -> "Version 1.0 is the newest".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // With the server stopped, the check toasts the load-failed text.
        server.stop();
        row(options, "Check for update").performClick();
        waitFor(() -> options.getString(R.string.load_failed).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void logOutEndsTheSessionAndClosesWithItsResult() throws Exception {
        // Signs in as alice both on the server side and in the app's flag before opening the list.
        ServerConfig.loginStr = "t-alice";
        MyApplication.isLoggedIn = true;
        OptionListActivity options = openOptions(true);
        row(options, "Log out").performClick();
        confirm();
        waitFor(options::isFinishing);
        assertFalse(MyApplication.isLoggedIn);
        // Logging out ends alice's session on the server, clears the app flag and finishes the
        // list with result code 10099. It passes `isFromUserInfo` back and leaves the progress
        // dialog closed.
        assertEquals(null, server.accounts.signedIn("t-alice"));
        assertEquals("You have logged out", ShadowToast.getTextOfLatestToast());
        assertEquals(10099, shadowOf(options).getResultCode());
        assertTrue(shadowOf(options).getResultIntent().getBooleanExtra("isFromUserInfo", false));
        assertFalse(OptionListActivity.getProgressDialog(options).isShowing());
    }

    @Test
    public void aRefusedOrFailedLogOutShowsTheFailureAndClosesTheProgress() throws Exception {
        MyApplication.isLoggedIn = true;
        OptionListActivity options = openOptions(false);
        // The first pass runs with the server up and the second with it stopped. Both end in the
        // same failure toast with the progress dialog closed, and the user stays signed in.
        for (boolean stopped : new boolean[] {false, true}) {
            if (stopped) server.stop();
            // Clears the last toast so that the wait below only sees the one from this pass.
            ShadowToast.reset();
            row(options, "Log out").performClick();
            confirm();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Log out failed", ShadowToast.getTextOfLatestToast());
            assertFalse(OptionListActivity.getProgressDialog(options).isShowing());
        }
        assertTrue(MyApplication.isLoggedIn);
        assertFalse(options.isFinishing());
    }

    private static void setHours(int fromNow, int toNow) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Sets the notifier's hours relative to the current hour. Adding 24 before the modulo
        // keeps negative offsets in 0 to 23: at hour 23, offsets 0 and 1 give 23 and 0. It also
        // turns on vibration and notifications and commits synchronously, so a service built next
        // reads them.
        prefs().edit().putString("starttime", "" + (hour + fromNow + 24) % 24).putString("endtime", "" + (hour + toNow + 24) % 24)
                .putBoolean("vibrate", true).putBoolean("bgnotification", true).commit();
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void notifierShowsEachNewNoticeOnceWithinTheHours() throws Exception {
        // The hours run from now to one hour ahead, so the current time lies inside them.
        setHours(0, 1);
        ServiceController<CheckNewService> service = Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
        waitFor(() -> notifications().size() == 1);
        assertEquals("Spring sale", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // The first poll posts the "Spring sale" notice and vibrates for 500 ms.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        server.rows("notice").add(new String[] {"notice", "2", "New shop", "Opens Monday"});
        // Advancing the looper 15 minutes runs the next poll, which posts the newly added notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        waitFor(() -> notifications().size() == 2);
        // After another pause and idle the count is still 2, so notices already shown are not
        // posted again.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, notifications().size());
        service.destroy();
    }

    @Test
    public void withNotificationOffAnIntervalChangeRunsNoNotifierAndOnAgainItPolls() throws Exception {
        setHours(0, 1);
        // Notifications are stored as off before the settings page opens, so changing the interval
        // still starts the service.
        prefs().edit().putBoolean("bgnotification", false).commit();
        LocalSettingsActivity settings = openSettings();
        click(settings, "interval");
        choose(1);
        Application app = RuntimeEnvironment.getApplication();
        CheckNewService off = Robolectric.buildService(CheckNewService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // That service stops itself without polling the server or posting anything.
        assertTrue(shadowOf(off).isStoppedBySelf());
        assertTrue(notifications().isEmpty());
        assertFalse(server.requests.toString().contains("/utility/CheckNew"));
        click(settings, "bgnotification");
        // Turning notifications back on starts a service that polls and posts the notice.
        Robolectric.buildService(CheckNewService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> notifications().size() == 1);
    }

    @Test
    public void notifierIsQuietOutsideTheHours() throws Exception {
        // The hours begin one hour ahead, so now falls outside them. After the wait no
        // notification has been posted.
        setHours(1, 2);
        Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notifications().isEmpty());
    }
}
