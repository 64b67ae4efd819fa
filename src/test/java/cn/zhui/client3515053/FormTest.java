/*
 * Robolectric tests of the server-built form page opened from main's Feedback row, plus static
 * helpers that the other test classes import: finding views in the tree, waiting for dialogs and
 * reading dialog items. The private show keeps the ActivityController in a field so a test can
 * recreate the page, while fromHome goes through ShopTest.show and leaves that field alone. What
 * the form shows and what it stores come from the stub server's rows, which a test may edit before
 * opening the page.
 */
package cn.zhui.client3515053;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.CommentItemView;

public class FormTest extends AppTestBase {
    /**
     * Set only by the private show, and used by the recreation test to rebuild the same page.
     */
    private ActivityController<BaseActivity> controller;

    /**
     * setup() takes main through create, start and resume; the wait lasts until the home rows have
     * arrived, which the "Feedback" text signals.
     */
    static main home() throws Exception {
        main home = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> texts(home.content).contains("Feedback"));
        return home;
    }

    /**
     * The click goes to the label's parent, the row itself; a missing title makes find throw an
     * AssertionError.
     */
    static main clickHomeRow(main home, String title) {
        ((View) find(home.content, TextView.class, title).getParent()).performClick();
        return home;
    }

    /** The page that the home row opens. */
    static BaseActivity fromHome(String title) throws Exception {
        return ShopTest.show(startedBy(clickHomeRow(home(), title)));
    }

    /**
     * Unlike ShopTest.show, this keeps the controller so recreate() can be called on it later.
     */
    private BaseActivity show(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * The rows come from the server after the page is created, so the test waits until the "Send"
     * button text is shown.
     */
    private BaseActivity openFeedback() throws Exception {
        BaseActivity page = show(startedBy(clickHomeRow(home(), "Feedback")));
        waitFor(() -> texts(page.content).contains("Send"));
        return page;
    }

    /**
     * Pre-order, depth-first: a parent comes before its children and children come in index order,
     * so get(0) is the first match in the tree and get(size - 1) the last; subclasses match too,
     * through isInstance.
     */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    /**
     * Returns the first view in tree order whose whole text is equal to text; partial matches do
     * not count.
     */
    static <T extends TextView> T find(View root, Class<T> type, String text) {
        for (T view : all(root, type)) if (view.getText().toString().equals(text)) return view;
        throw new AssertionError(text + " not shown");
    }

    /** The dialog shown last, once the loading dialog is gone, other than old. */
    static AlertDialog dialogAfter(AlertDialog old) throws Exception {
        // Dialogs are compared by identity, and progress dialogs are skipped so the loading dialog
        // is never returned.
        waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != null && latest != old && !(latest instanceof ProgressDialog);
        });
        // Reads the latest dialog again rather than the one the check saw, so a dialog shown in
        // between is the one returned.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String dialogMessage() throws Exception {
        return shadowOf(dialogAfter(null)).getMessage().toString();
    }

    private static void choose(Spinner spinner, int position) throws Exception {
        // Passing false selects without animation.
        spinner.setSelection(position, false);
        waitFor(() -> true);
    }

    private static List<String> choices(Spinner spinner) {
        List<String> labels = new ArrayList<>();
        // Labels are the adapter items' toString values, in adapter order.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) labels.add(spinner.getAdapter().getItem(i).toString());
        return labels;
    }

    static List<String> itemsOf(AlertDialog dialog) {
        List<String> items = new ArrayList<>();
        for (CharSequence item : shadowOf(dialog).getItems()) items.add(item.toString());
        return items;
    }

    /**
     * Returns the intent the take_photo button started for a result; if the button started nothing
     * this throws a NullPointerException.
     */
    private static Intent cameraIntent(BaseActivity page) {
        find(page.content, Button.class, page.getString(R.string.take_photo)).performClick();
        return shadowOf(page).getNextStartedActivityForResult().intent;
    }

    /**
     * The loading dialog is still the latest dialog once the rows are shown, and the page itself
     * starts no other activity.
     */
    @Test
    public void formItemOfTheHomeShowsTheServersRowsAndButtons() throws Exception {
        BaseActivity page = openFeedback();
        waitFor(() -> texts(page.content).contains("Hangzhou"));
        assertTrue(texts(page.content).containsAll(List.of("What others said", "Open", "Your name", "Topics", "Price", "Service",
                "Province", "Zhejiang", "City", "0/140", "A photo", "Take photo", "A file", "No file chosen", "Send")));
        // Price is the topic that starts out checked.
        assertTrue(find(page.content, CheckBox.class, "Price").isChecked());
        assertEquals("Feedback", page.titleBar.titleText.getText().toString());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aFullFormShowsTheServersMessage() throws Exception {
        // The "full" answer is shown as a dialog from main; no form page is checked for.
        clickHomeRow(home(), "Tasting sign-up");
        assertEquals("Tasting sign-up is full: 2 of 2 places are taken", dialogMessage());
    }

    @Test
    public void noAnswerShowsLoadFailed() throws Exception {
        main home = home();
        // The server is stopped after home has loaded, so only the row's own request fails.
        server.stop();
        clickHomeRow(home, "Feedback");
        assertEquals(home.getString(R.string.load_failed), dialogMessage());
    }

    @Test
    public void sendingTheFormPassesItsValuesAndOpensTheFollowUp() throws Exception {
        BaseActivity page = openFeedback();
        List<Spinner> spinners = all(page.content, Spinner.class);
        // The city spinner holds two cities before anything is changed, so the first answer has
        // arrived.
        waitFor(() -> spinners.get(1).getAdapter().getCount() == 2);
        all(page.content, EditText.class).get(0).setText("Alice");
        // Each click toggles a box: Price starts checked, so its click unchecks it and leaves
        // Service and Delivery checked.
        find(page.content, CheckBox.class, "Service").performClick();
        find(page.content, CheckBox.class, "Delivery").performClick();
        find(page.content, CheckBox.class, "Price").performClick();
        // Province 0 refills the city spinner; the test waits for Shenzhen before choosing city 1.
        choose(spinners.get(0), 0);
        waitFor(() -> choices(spinners.get(1)).contains("Shenzhen"));
        choose(spinners.get(1), 1);
        all(page.content, CommentItemView.class).get(0).input.setText("Great");
        List<Button> buttons = all(page.content, Button.class);
        // The last button in tree order is Send.
        buttons.get(buttons.size() - 1).performClick();
        BaseActivity answer = show(startedBy(page));
        waitFor(() -> !texts(answer.content).isEmpty());
        assertTrue(texts(answer.content).containsAll(List.of("Your name: Alice", "Topics: Service, Delivery", "Province: Guangdong",
                "City: Shenzhen", "Anything else?: Great")));
        List<String[]> rows = server.rows("sent");
        // Column 3 of the newest "sent" row holds the URL-encoded body; topics are sent as values
        // with a trailing comma, "s,d,".
        String sent = URLDecoder.decode(rows.get(rows.size() - 1)[3], StandardCharsets.UTF_8);
        assertTrue(sent, sent.startsWith("name=Alice&topics=s,d,&province=gd&city=sz&comment=Great"));
        Intent followUp = startedBy(answer);
        show(followUp);
        AlertDialog list = dialogAfter(null);
        // Entries 4 to 6 are the fifth name, More… and Close; clicking item 5 loads the next
        // names, after which index 5 holds "6. Alice".
        assertEquals(List.of("5. Zhao Min", "More…", "Close"), itemsOf(list).subList(4, 7));
        shadowOf(list).clickOnItem(5);
        assertEquals(List.of("6. Alice", "Close"), itemsOf(dialogAfter(list)).subList(5, 7));
    }

    @Test
    public void aTopicWhoseValueIsInsideAnothersIsCheckedAndSent() throws Exception {
        // In each "row" row, column 4 names the field and column 8 lists Label:value choices; here
        // "p" is also inside "sp".
        for (String[] row : server.rows("row")) if (row[4].equals("topics")) row[8] = "Price:p,Specials:sp,Service:s";
        BaseActivity page = openFeedback();
        all(page.content, EditText.class).get(0).setText("Alice");
        find(page.content, CheckBox.class, "Specials").performClick();
        find(page.content, CheckBox.class, "Service").performClick();
        // Specials is checked and then unchecked, and Price, whose value sits inside Specials'
        // value, must stay checked.
        find(page.content, CheckBox.class, "Specials").performClick();
        List<Button> buttons = all(page.content, Button.class);
        buttons.get(buttons.size() - 1).performClick();
        BaseActivity answer = show(startedBy(page));
        waitFor(() -> !texts(answer.content).isEmpty());
        assertTrue(texts(answer.content).toString(), texts(answer.content).contains("Topics: Price, Service"));
    }

    @Test
    public void choosingAProvinceRefillsTheCitiesFromTheCatalog() throws Exception {
        BaseActivity page = openFeedback();
        List<Spinner> spinners = all(page.content, Spinner.class);
        // Before any choice the cities are those of the default province.
        waitFor(() -> choices(spinners.get(1)).equals(List.of("Hangzhou", "Ningbo")));
        choose(spinners.get(0), 0);
        waitFor(() -> choices(spinners.get(1)).equals(List.of("Guangzhou", "Shenzhen")));
        // Choosing position 2 gives a province with no cities, which is reported by a toast.
        choose(spinners.get(0), 2);
        waitFor(() -> "No city to choose for Tibet".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commentCounterFollowsTheTextAndStopsItAt140() throws Exception {
        CommentItemView comment = all(openFeedback().content, CommentItemView.class).get(0);
        // The counter shows length/140.
        comment.input.setText("Nice");
        assertEquals("4/140", comment.counter.getText().toString());
        // 150 characters are cut down to 140, and at the limit the counter turns opaque red.
        comment.input.setText("x".repeat(150));
        assertEquals(140, comment.input.getText().length());
        assertEquals("140/140", comment.counter.getText().toString());
        assertEquals(0xFFFF0000, comment.counter.getCurrentTextColor());
        comment.input.setText("ok");
        // Below the limit the counter goes back to the counter color from the resources.
        assertEquals(comment.getResources().getColor(R.color.counter), comment.counter.getCurrentTextColor());
    }

    @Test
    public void valuesSurviveRecreationAndThePhotoTakenComesBack() throws Exception {
        BaseActivity page = openFeedback();
        all(page.content, EditText.class).get(0).setText("Bob");
        choose(all(page.content, Spinner.class).get(0), 0);
        // recreate() rebuilds the page through the kept controller; get() then returns the new
        // instance.
        controller.recreate();
        BaseActivity again = controller.get();
        waitFor(() -> texts(again.content).contains("Bob"));
        // The province choice made before recreation is restored along with the typed name.
        assertEquals(0, all(again.content, Spinner.class).get(0).getSelectedItemPosition());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The camera result is delivered to the recreated page, and its photo row (the Clear
        // button's parent) becomes visible.
        shadowOf(again).receiveResult(cameraIntent(again), Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, ((View) find(again.content, Button.class, again.getString(R.string.clear)).getParent()).getVisibility());
    }

    @Test
    public void cameraGetsTheFilePathAndClearEmptiesThePhotoAndFileRows() throws Exception {
        BaseActivity page = openFeedback();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent camera = cameraIntent(page);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // "output" is the key of MediaStore.EXTRA_OUTPUT, where the camera is told to write the
        // file.
        Uri output = camera.getParcelableExtra("output");
        assertTrue(output.getPath().endsWith("/Android/data/cn.zhui.client3515053/files/camera.jpg"));
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        List<Button> clears = new ArrayList<>();
        // Clear buttons in tree order: the first belongs to the photo row, the second to the file
        // row.
        for (Button b : all(page.content, Button.class)) if (b.getText().toString().equals(page.getString(R.string.clear))) clears.add(b);
        View preview = (View) clears.get(0).getParent();
        assertEquals(View.VISIBLE, preview.getVisibility());
        clears.get(0).performClick();
        assertEquals(View.GONE, preview.getVisibility());
        // Request code 3 carries a chosen file; the file row shows the URI's last segment in place
        // of "No file chosen".
        page.activityResultListener.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/menu.pdf")));
        assertTrue(texts(page.content).contains("menu.pdf"));
        assertTrue(!texts(page.content).contains("No file chosen"));
        clears.get(1).performClick();
        assertTrue(texts(page.content).contains("No file chosen"));
        assertTrue(!texts(page.content).contains("menu.pdf"));
    }

    @Test
    public void withoutStorageTheCameraDialogShowsTheState() throws Exception {
        BaseActivity page = openFeedback();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        find(page.content, Button.class, page.getString(R.string.take_photo)).performClick();
        assertEquals("Storage unavailable: removed", dialogMessage());
    }

    @Test
    public void aFormWithoutItsTextShowsTheServersMessage() throws Exception {
        BaseActivity page = openFeedback();
        List<Button> buttons = all(page.content, Button.class);
        buttons.get(buttons.size() - 1).performClick();
        assertEquals("Please fill in Your name", dialogMessage());
    }

    @Test
    public void aResultBeforeTheRowsAreBuiltIsKeptUntilThen() throws Exception {
        // create() alone leaves the page unstarted, so no rows exist when the file result arrives;
        // the name only shows once the rows are built.
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, startedBy(clickHomeRow(home(), "Feedback"))).create().get();
        assertTrue(texts(page.content).isEmpty());
        page.activityResultListener.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/menu.pdf")));
        waitFor(() -> texts(page.content).contains("menu.pdf"));
        assertTrue(!texts(page.content).contains("No file chosen"));
    }
}
