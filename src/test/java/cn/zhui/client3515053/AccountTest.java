/*
 * Drives the account pages under Robolectric against the test server held by AppTestBase: managing
 * the account, signing in by name or phone, registering, changing name and password, signing out,
 * and what survives a simulated restart. Helpers start activities from the intents a page started,
 * fill two text fields and press a button, then wait for toasts, so each test follows the clicks a
 * user would make. Server state is checked through server.accounts after each step.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.clickHomeRow;
import static cn.zhui.client3515053.FormTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ServerConfig;

public class AccountTest extends AppTestBase {
    /**
     * Builds the activity with the given intent and runs it through setup, so it is created,
     * started and resumed before the test touches its views.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Options item 5 confirmed: manage account, as OpenAccountDialogListener starts it. */
    private static ManageAccountActivity manage() {
        // Only isExtends is set, the same extra that every account row's intent must carry.
        return start(ManageAccountActivity.class, new Intent().putExtra("isExtends", true));
    }

    /**
     * Clicks a list row with no view and the position as its id, then returns the intent the click
     * started; every row's intent must carry isExtends as true.
     */
    private static Intent row(ManageAccountActivity manage, int position) throws Exception {
        manage.listView.performItemClick(null, position, position);
        Intent intent = startedBy(manage);
        assertTrue(intent.getBooleanExtra("isExtends", false));
        return intent;
    }

    /**
     * Sets both fields before the click, so the page reads the pair together; the phone tests pass
     * the send-code button here with an empty code.
     */
    private static void fill(Activity page, int first, String firstText, int second, String secondText, int button) {
        ((EditText) page.findViewById(first)).setText(firstText);
        ((EditText) page.findViewById(second)).setText(secondText);
        page.findViewById(button).performClick();
    }

    private static void waitForToast(String text) throws Exception {
        // Waits until the latest toast's text equals text, so an older toast with other text does
        // not end the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static SharedPreferences login(Activity page) {
        // Mode 0 is private mode; this "login" file holds the username and loginstr values checked
        // below.
        return page.getSharedPreferences("login", 0);
    }

    /**
     * Starts a fresh LoginActivity and submits without waiting, so callers wrap the result in
     * waitFor(page::isFinishing).
     */
    static LoginActivity signIn(String name, String password) throws Exception {
        LoginActivity page = start(LoginActivity.class, new Intent().putExtra("isExtends", true));
        fill(page, R.id.login_username, name, R.id.login_password, password, R.id.login_submit);
        return page;
    }

    /** Signs in by name as from main: Options, Manage account (confirmed), Sign in. */
    static void signIn(main home, String name, String password) throws Exception {
        // Goes through the real menu path; row 2 of Manage account is "Sign in / switch account",
        // and the wait ends once the login page finishes.
        MainTest.row(home, "Options").performClick();
        OptionListActivity options = start(OptionListActivity.class, startedBy(home));
        OptionsTest.row(options, "Manage account").performClick();
        OptionsTest.confirm();
        LoginActivity page = start(LoginActivity.class, row(start(ManageAccountActivity.class, startedBy(options)), 2));
        fill(page, R.id.login_username, name, R.id.login_password, password, R.id.login_submit);
        waitFor(page::isFinishing);
    }

    /** The user info page's button raises its dialog. */
    private static AlertDialog userInfoDialog(UserInfoActivity info) {
        // Returns whichever dialog the button raised last; signed out it asks to sign in, signed
        // in it asks to confirm sign-out, as the tests below check.
        info.findViewById(R.id.logout_button).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void manageAccountListsItsRowsAndEachOpensItsPage() throws Exception {
        ManageAccountActivity manage = manage();
        assertEquals("Manage account", manage.titleBar.titleText.getText().toString());
        assertEquals(List.of("Change user name", "Change password", "Sign in / switch account", "User info"), texts(manage.listView));
        // Row i must open pages[i] with titles[i], so these two arrays and the expected rows stay
        // in the same order.
        Class<?>[] pages = {ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class};
        String[] titles = {"Change user name", "Change password", "Sign in", "User info"};
        for (int i = 0; i < 4; i++) {
            Intent intent = row(manage, i);
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());
            BaseActivity page = start((Class<BaseActivity>) pages[i], intent);
            assertEquals(titles[i], page.titleBar.titleText.getText().toString());
        }
    }

    @Test
    public void signInFromThePleaseSignInDialogStoresTheTokenAndName() throws Exception {
        UserInfoActivity info = start(UserInfoActivity.class, row(manage(), 3));
        AlertDialog dialog = userInfoDialog(info);
        assertEquals("Please sign in or register first", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(info::isFinishing);
        LoginActivity page = start(LoginActivity.class, startedBy(info));
        // A password of a single space gets no toast at all; the sleep and the empty wait give the
        // task time to run before checking that nothing was shown.
        fill(page, R.id.login_username, "alice", R.id.login_password, " ", R.id.login_submit);
        Thread.sleep(300);
        waitFor(() -> true);
        assertNull(ShadowToast.getLatestToast());
        fill(page, R.id.login_username, "alice", R.id.login_password, "wrong", R.id.login_submit);
        waitForToast("Wrong user name or password");
        assertFalse(page.isFinishing());
        // Spaces around the name are trimmed: " alice " signs in and "alice" is saved in the login
        // file.
        fill(page, R.id.login_username, " alice ", R.id.login_password, "secret1", R.id.login_submit);
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("alice", login(page).getString("username", null));
        // The saved loginstr matches ServerConfig.loginStr, and the server maps that string to the
        // same account.
        assertEquals(ServerConfig.loginStr, login(page).getString("loginstr", null));
        assertEquals("alice", server.accounts.signedIn(ServerConfig.loginStr));
    }

    @Test
    public void registerFromThePleaseSignInDialogThenSignIn() throws Exception {
        UserInfoActivity info = start(UserInfoActivity.class, row(manage(), 3));
        // The neutral button is Register; the positive one is Sign in.
        userInfoDialog(info).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        RegActivity page = start(RegActivity.class, startedBy(info));
        assertEquals("Register", page.titleBar.titleText.getText().toString());
        fill(page, R.id.login_username, "bob", R.id.login_password, "pw", R.id.login_submit);
        // The first name is refused by the test server, so only the second name registers.
        waitForToast("The name bob cannot be taken");
        fill(page, R.id.login_username, "carol", R.id.login_password, "pw", R.id.login_submit);
        waitForToast("Registered carol, please sign in");
        assertTrue(page.isFinishing());
        LoginActivity login = signIn("carol", "pw");
        waitFor(login::isFinishing);
        assertEquals("carol", server.accounts.signedIn(ServerConfig.loginStr));
    }

    @Test
    public void changePasswordNeedsTheOldOne() throws Exception {
        waitFor(signIn("alice", "secret1")::isFinishing);
        ChangePasswordActivity page = start(ChangePasswordActivity.class, row(manage(), 1));
        // A wrong old password keeps the page open; the right one changes the server's stored
        // password, and signing in with the new one must then succeed.
        fill(page, R.id.old_password, "nope", R.id.new_password, "fresh", R.id.password_submit);
        waitForToast("The old password is wrong");
        assertFalse(page.isFinishing());
        fill(page, R.id.old_password, "secret1", R.id.new_password, "fresh", R.id.password_submit);
        waitForToast("Your password is changed");
        assertTrue(page.isFinishing());
        assertEquals("fresh", server.accounts.password("alice"));
        waitFor(signIn("alice", "fresh")::isFinishing);
    }

    @Test
    public void changeUserNameNeedsThePassword() throws Exception {
        waitFor(signIn("alice", "secret1")::isFinishing);
        ChangeUsernameActivity page = start(ChangeUsernameActivity.class, row(manage(), 0));
        // A wrong password refuses the rename; afterwards the old name has no password on the
        // server and the same password works for the new name, so the account was renamed, not
        // copied.
        fill(page, R.id.new_username, "alicia", R.id.username_password, "nope", R.id.username_submit);
        waitForToast("The password is wrong");
        fill(page, R.id.new_username, "alicia", R.id.username_password, "secret1", R.id.username_submit);
        waitForToast("You are now alicia");
        assertTrue(page.isFinishing());
        assertEquals("alicia", login(page).getString("username", null));
        assertNull(server.accounts.password("alice"));
        waitFor(signIn("alicia", "secret1")::isFinishing);
    }

    @Test
    public void signOutConfirmClearsTheSavedLoginAndCancelKeepsIt() throws Exception {
        waitFor(signIn("alice", "secret1")::isFinishing);
        UserInfoActivity info = start(UserInfoActivity.class, row(manage(), 3));
        assertEquals(List.of("alice", "Sign out"), texts(info.content));
        AlertDialog dialog = userInfoDialog(info);
        assertEquals("Sign out of this account?", shadowOf(dialog).getMessage().toString());
        // Cancel only dismisses: the page stays open and the saved name is kept.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertFalse(info.isFinishing());
        assertEquals("alice", login(info).getString("username", null));
        userInfoDialog(info).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(info::isFinishing);
        // Confirming finishes with result code 1 and empties every saved login value, including
        // TSID and haveSend in the default preferences file.
        assertEquals(1, shadowOf(info).getResultCode());
        assertEquals("", ServerConfig.loginStr);
        assertFalse(MyApplication.isLoggedIn);
        assertEquals("", login(info).getString("loginstr", null));
        assertEquals("", login(info).getString("username", null));
        SharedPreferences settings = info.getSharedPreferences("cn.zhui.client3515053_preferences", 0);
        assertEquals("", settings.getString("TSID", null));
        assertFalse(settings.getBoolean("haveSend", true));
    }

    @Test
    public void withoutAnAnswerTheAccountPagesSayLoadFailedAndStayOpen() throws Exception {
        ManageAccountActivity manage = manage();
        Intent name = row(manage, 0), password = row(manage, 1), signIn = row(manage, 2);
        // The three intents are collected first and the server stops afterwards, so only each
        // submit runs without an answer.
        server.stop();
        String failed = manage.getString(R.string.load_failed);
        BaseActivity page = start(LoginActivity.class, signIn);
        fill(page, R.id.login_username, "alice", R.id.login_password, "secret1", R.id.login_submit);
        waitForToast(failed);
        ShadowToast.reset();
        page = start(ChangePasswordActivity.class, password);
        fill(page, R.id.old_password, "secret1", R.id.new_password, "fresh", R.id.password_submit);
        waitForToast(failed);
        ShadowToast.reset();
        page = start(ChangeUsernameActivity.class, name);
        fill(page, R.id.new_username, "alicia", R.id.username_password, "secret1", R.id.username_submit);
        waitForToast(failed);
        assertFalse(page.isFinishing());
    }

    /**
     * Set by phonePage and kept so the phone sign-in test can click further rows of the same home
     * page.
     */
    private main home;

    private BaseActivity phonePage() throws Exception {
        home = clickHomeRow(home(), "Sign in by phone");
        BaseActivity page = start(BaseActivity.class, startedBy(home));
        assertEquals("Sign in by phone", page.titleBar.titleText.getText().toString());
        return page;
    }

    @Test
    public void phoneSignInWithTheCodeSent() throws Exception {
        BaseActivity page = phonePage();
        TextView send = (TextView) page.findViewById(R.id.send_code);
        // Sending a code to 13800000001 starts a 60 second countdown that disables the send
        // button.
        fill(page, R.id.phone_input, "13800000001", R.id.code_input, "", R.id.send_code);
        waitFor(() -> server.accounts.codeSentTo("13800000001") != null);
        waitFor(() -> send.getText().toString().equals("Resend in 60 s"));
        assertFalse(send.isEnabled());
        String code = server.accounts.codeSentTo("13800000001");
        // The code with an extra 9 appended must fail; the exact code signs the account in and is
        // used up on the server.
        fill(page, R.id.phone_input, "13800000001", R.id.code_input, code + "9", R.id.phone_login);
        waitForToast("The code is wrong");
        assertFalse(page.isFinishing());
        fill(page, R.id.phone_input, "13800000001", R.id.code_input, code, R.id.phone_login);
        waitForToast("Signed in as alice");
        assertTrue(page.isFinishing());
        assertEquals("alice", MyApplication.currentUser.name);
        assertNull(server.accounts.codeSentTo("13800000001"));
        MainTest.row(home, "Feedback").performClick();
        // After a phone sign-in, Feedback must still open its form, checked by the ApiFormShowList
        // extra.
        assertTrue("the countdown holds no other page", startedBy(home).hasExtra("ApiFormShowList"));
        MainTest.row(home, "Personal center").performClick();
        BaseActivity center = start(BaseActivity.class, startedBy(home));
        // The personal center lists the phone number once it has loaded.
        waitFor(() -> texts(center.content).contains("13800000001"));
        assertEquals("alice", server.accounts.signedIn(ServerConfig.loginStr));
    }

    @Test
    public void phoneSignInWithoutTheServerSaysLoadingFailed() throws Exception {
        BaseActivity page = phonePage();
        server.stop();
        fill(page, R.id.phone_input, "13800000001", R.id.code_input, "1234", R.id.phone_login);
        waitForToast(page.getString(R.string.load_failed));
        assertFalse(page.isFinishing());
    }

    /** A start of the app in a new process. */
    private static void restart() {
        // Clears the static login state and runs onCreate again, so anything restored must come
        // from saved state.
        ServerConfig.loginStr = "";
        MyApplication.isLoggedIn = false;
        MyApplication.instance.onCreate();
    }

    @Test
    public void aSignInOutlastsARestartUntilSignedOut() throws Exception {
        waitFor(signIn("wangfang", "secret4")::isFinishing);
        restart();
        // restart emptied loginStr, so a non-empty string the server maps to the account means
        // onCreate restored it from saved state.
        assertEquals("wangfang", server.accounts.signedIn(ServerConfig.loginStr));
        assertTrue(startedBy(clickHomeRow(home(), "Member survey")).hasExtra("ApiFormShowList"));
        UserInfoActivity info = start(UserInfoActivity.class, row(manage(), 3));
        assertEquals(List.of("wangfang", "Sign out"), texts(info.content));
        userInfoDialog(info).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        restart();
        main home = clickHomeRow(home(), "Member survey");
        // After sign-out and another restart, Member survey shows need_login instead of starting
        // its form.
        assertEquals(home.getString(R.string.need_login), ShadowToast.getTextOfLatestToast());
        assertEquals("", ServerConfig.loginStr);
    }

    @Test
    public void aLogOutFromOptionsOutlastsARestart() throws Exception {
        waitFor(signIn("wangfang", "secret4")::isFinishing);
        main home = clickHomeRow(home(), "Options");
        OptionListActivity options = start(OptionListActivity.class, startedBy(home));
        // Log out on the Options page, once confirmed, must clear the saved login too, as the
        // later restart shows.
        OptionsTest.row(options, "Log out").performClick();
        OptionsTest.confirm();
        waitFor(options::isFinishing);
        restart();
        clickHomeRow(home(), "Member survey");
        assertEquals(home.getString(R.string.need_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendCodeChecksThePhoneAndShowsTheServersRefusal() throws Exception {
        BaseActivity page = phonePage();
        // Checks run in order: an empty number, a 10 digit one, then an 11 digit number with no
        // account, which the server refuses in a dialog.
        fill(page, R.id.phone_input, "", R.id.code_input, "", R.id.send_code);
        assertEquals("Please enter your phone number", ShadowToast.getTextOfLatestToast());
        fill(page, R.id.phone_input, "1380000000", R.id.code_input, "", R.id.send_code);
        assertEquals("The phone number must have 11 digits", ShadowToast.getTextOfLatestToast());
        // A number refused on the device leaves the button enabled, with no countdown started.
        assertTrue(page.findViewById(R.id.send_code).isEnabled());
        fill(page, R.id.phone_input, "13700000000", R.id.code_input, "", R.id.send_code);
        assertEquals("No account has the phone number 13700000000", FormTest.dialogMessage());
        page.findViewById(R.id.primary_link).performClick();
        assertEquals("This link is not available", ShadowToast.getTextOfLatestToast());
    }
}
