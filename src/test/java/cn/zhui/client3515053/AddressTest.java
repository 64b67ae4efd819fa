/*
 * Exercises the address pages in Robolectric against the StubServer: the signed-in user's address
 * list, an address's detail, the add and edit form, and the area picker that opens one level at a
 * time. The helpers find views by their exact text and tap them once they appear. They also pass
 * each finishing page's result back to the page that opened it, because the tests must deliver
 * results between activities themselves. Each test checks both what the pages show and the rows
 * the server stored, read through server.addresses.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.dialogMessage;
import static cn.zhui.client3515053.FormTest.fromHome;
import static cn.zhui.client3515053.ShopTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ReceiverInfo;
import unnamed.ServerConfig;

public class AddressTest extends AppTestBase {
    @Before
    public void signIn() {
        // JUnit runs the base class's @Before first, so the server is already up when this login
        // is set; the refusal test swaps it mid-test and the base @After clears it.
        ServerConfig.loginStr = "t-lilei";
    }

    /**
     * Depth-first search in child order, returning the first TextView (buttons included) whose
     * whole text matches, or null; unlike texts(), it ignores visibility.
     */
    static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The first match found in an earlier child wins, so duplicate texts resolve to
                // the one higher in the tree.
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static void click(BaseActivity page, String text) throws Exception {
        // Content may arrive from a background load, so the click waits for the text, then
        // searches again for the view it clicks.
        waitFor(() -> find(page.content, text) != null);
        find(page.content, text).performClick();
    }

    /**
     * The id must belong to an EditText, or the cast throws.
     */
    private static void type(BaseActivity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** The dialog shown last, other than the loading dialog. */
    private static AlertDialog dialog() {
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog is an AlertDialog, so without this check pick() would stop waiting as
        // soon as the loading dialog showed.
        return latest instanceof ProgressDialog ? null : latest;
    }

    private static String saveToast(BaseActivity form) throws Exception {
        // The toast is read right after the click without waiting, so this fits only checks that
        // toast during the click; a click that shows none would return an earlier toast's text.
        form.findViewById(R.id.add_save).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The click goes to the matching text's parent row; with no wait here, the text must already
     * be shown or find() returns null and this throws.
     */
    private static void tap(BaseActivity level, String area) {
        ((View) find(level.content, area).getParent()).performClick();
    }

    /** Taps the area and opens the picker's next level, or returns null when a dialog shows instead. */
    private static BaseActivity pick(BaseActivity level, String area) throws Exception {
        tap(level, area);
        // Waits for whichever comes first, a started level or a dialog; peek leaves the intent in
        // place so that getNextStartedActivity can take it on the next line.
        waitFor(() -> shadowOf(level).peekNextStartedActivity() != null || dialog() != null);
        Intent next = shadowOf(level).getNextStartedActivity();
        // A null intent means a dialog came instead, and the test then reads its message.
        return next == null ? null : show(next);
    }

    /** Hands each page's result down to the page that opened it. */
    private static void returnResults(BaseActivity... pages) {
        // Runs from the deepest page upward, so a middle page receives its child's result before
        // its own finishing is checked; for (form, provinces, cities, districts) that is
        // districts→cities, cities→provinces, provinces→form.
        for (int i = pages.length - 1; i > 0; i--) {
            assertTrue(pages[i].isFinishing());
            // The page's own start intent is passed as the request to match, together with its
            // result code and data.
            shadowOf(pages[i - 1]).receiveResult(pages[i].getIntent(), shadowOf(pages[i]).getResultCode(), shadowOf(pages[i]).getResultIntent());
        }
    }

    private Map<String, Object> stored(int index) {
        // Index follows the server's stored order for the user, so 0 is the first address and 1
        // the second.
        return server.addresses.of("lilei").get(index);
    }

    @Test
    public void listShowsTheUsersAddressesAndANameIsPicked() throws Exception {
        // The list shows addresses in server order, and only the first carries the "Default"
        // label.
        BaseActivity list = fromHome("My addresses");
        waitFor(() -> find(list.content, "Han Meimei") != null);
        List<String> shown = texts(list.content);
        assertEquals(List.of("Li Lei", "13800000001", "Default", "Zhejiang Hangzhou Xihu 18 Wensan Road", "310000",
                "Han Meimei", "13900000002", "Guangdong Shenzhen Nanshan 9 Keyuan Road", "518000"), shown);
        // Tapping a name picks that address: the page sets this result code, puts the chosen
        // ReceiverInfo (id 2) in the result and finishes.
        click(list, "Han Meimei");
        assertEquals(10002, shadowOf(list).getResultCode());
        assertEquals(2, ((ReceiverInfo) shadowOf(list).getResultIntent().getSerializableExtra("ReceiverInfo")).id);
        assertTrue(list.isFinishing());
        // Tapping the phone text instead opens the detail, even on this finishing page; the detail
        // shows "Edit" and "Set as default".
        click(list, "13800000001");
        BaseActivity detail = show(startedBy(list));
        assertEquals(List.of("Li Lei", "13800000001", "Zhejiang Hangzhou Xihu 18 Wensan Road", "310000", "Default", "Edit",
                "Set as default"), texts(detail.content));
    }

    @Test
    public void newAddressIsPickedLevelByLevelCheckedAndSaved() throws Exception {
        BaseActivity form = fromHome("New address");
        // Save checks the fields in a fixed order (area, address, name, phone, post code) and
        // toasts the first that is missing, so each step below fills one field and moves the toast
        // to the next.
        assertEquals(form.getString(R.string.address_select_area), saveToast(form));
        form.findViewById(R.id.add_area).performClick();
        BaseActivity provinces = show(startedBy(form));
        // Each picker level lists the chosen path first and then its children; the cities level
        // shows Zhejiang and then Hangzhou and Ningbo.
        assertEquals(List.of("Zhejiang", "Guangdong", "Macau"), texts(provinces.content));
        BaseActivity cities = pick(provinces, "Zhejiang");
        assertEquals(List.of("Zhejiang", "Hangzhou", "Ningbo"), texts(cities.content));
        BaseActivity districts = pick(cities, "Hangzhou");
        assertEquals(List.of("Zhejiang", "Hangzhou", "Xihu", "Binjiang"), texts(districts.content));
        // The last level has no next page; tapping a district finishes the chain, and
        // returnResults carries the choice down to the form.
        tap(districts, "Binjiang");
        returnResults(form, provinces, cities, districts);
        assertEquals(List.of("Zhejiang", "Hangzhou", "Binjiang"), texts(form.findViewById(R.id.add_area)));

        assertEquals(form.getString(R.string.address_input_address), saveToast(form));
        type(form, R.id.add_address, "7 Jiangnan Avenue");
        assertEquals(form.getString(R.string.address_input_receiver_name), saveToast(form));
        type(form, R.id.add_name, "Lucy");
        assertEquals(form.getString(R.string.address_input_phone), saveToast(form));
        type(form, R.id.add_mobile, "13600000004");
        assertEquals(form.getString(R.string.address_input_post_code), saveToast(form));
        type(form, R.id.add_post_code, "310051");
        // Nothing is stored until the checks pass: the user still has two addresses before the
        // real save.
        assertEquals(2, server.addresses.of("lilei").size());
        form.findViewById(R.id.add_save).performClick();
        waitFor(form::isFinishing);
        // The stored row keeps the three area codes and the street separately; fullAddress joins
        // the area names and the street with spaces.
        assertEquals(10003, shadowOf(form).getResultCode());
        ReceiverInfo saved = (ReceiverInfo) shadowOf(form).getResultIntent().getSerializableExtra("ReceiverInfo");
        assertEquals(4, saved.id);
        assertEquals("Zhejiang Hangzhou Binjiang 7 Jiangnan Avenue", saved.fullAddress);
        // Map.copyOf throws on a null key or value, so a null field in the stored row fails here
        // before the entries are compared.
        assertEquals(Map.of("id", 4, "province", 11, "city", 111, "district", 1112, "isDefault", false, "address", "7 Jiangnan Avenue",
                "receiverName", "Lucy", "mobileNumber", "13600000004", "postCode", "310051",
                "fullAddress", "Zhejiang Hangzhou Binjiang 7 Jiangnan Avenue"), Map.copyOf(stored(2)));
    }

    private BaseActivity detailOf(BaseActivity list, String phone) throws Exception {
        click(list, phone);
        return show(startedBy(list));
    }

    @Test
    public void editedAddressIsSavedAndTheListShowsIt() throws Exception {
        BaseActivity list = fromHome("My addresses");
        BaseActivity detail = detailOf(list, "13900000002");
        detail.findViewById(R.id.detail_edit).performClick();
        BaseActivity form = show(startedBy(detail));
        // The edit form opens filled from the second address, area names included, with the
        // default box unchecked.
        assertEquals(List.of("Guangdong", "Shenzhen", "Nanshan"), texts(form.findViewById(R.id.add_area)));
        assertFalse(((CheckBox) form.findViewById(R.id.add_default)).isChecked());
        type(form, R.id.add_name, "Han Mei");
        ((CheckBox) form.findViewById(R.id.add_default)).setChecked(true);
        form.findViewById(R.id.add_save).performClick();
        waitFor(form::isFinishing);
        assertEquals(10001, shadowOf(form).getResultCode());
        assertEquals("Han Mei", stored(1).get("receiverName"));
        // Saving with the box checked makes this the only default: the first address loses the
        // flag.
        assertEquals(true, stored(1).get("isDefault"));
        assertEquals(false, stored(0).get("isDefault"));
        // Fields the edit did not touch keep their stored values.
        assertEquals("9 Keyuan Road", stored(1).get("address"));
        // The detail finishes once the form's result reaches it, and the list then reloads and
        // shows the new name.
        returnResults(list, detail, form);
        waitFor(() -> find(list.content, "Han Mei") != null);
    }

    @Test
    public void setAsDefaultMakesItTheOnlyDefaultAndTheListShowsIt() throws Exception {
        BaseActivity list = fromHome("My addresses");
        BaseActivity detail = detailOf(list, "13900000002");
        detail.findViewById(R.id.detail_set_default).performClick();
        waitFor(detail::isFinishing);
        assertEquals(10003, shadowOf(detail).getResultCode());
        // Setting the default on the detail clears it on the other address, so exactly one is
        // flagged.
        assertEquals(List.of(false, true), List.of(stored(0).get("isDefault"), stored(1).get("isDefault")));
        returnResults(list, detail);
        // With the label gone from the first row, that row gives four texts (indexes 0 to 3), and
        // the second row's name and phone take 4 and 5, so "Default" at 6 puts it only on the
        // second address.
        waitFor(() -> texts(list.content).indexOf("Default") == 6);
    }

    @Test
    public void pickerShowsAFailedAnswerAndAnAreaWithoutChildrenInADialog() throws Exception {
        BaseActivity form = fromHome("New address");
        form.findViewById(R.id.add_area).performClick();
        BaseActivity provinces = show(startedBy(form));
        // An area with no children shows a dialog instead of another level, and pick() returns
        // null.
        assertEquals(null, pick(provinces, "Macau"));
        assertEquals(form.getString(R.string.area_no_children), dialogMessage());
        // The first dialog is kept so the check below can show that a new dialog replaced it.
        AlertDialog empty = ShadowAlertDialog.getLatestAlertDialog();
        server.rows("area").removeIf(area -> area[1].equals("12"));
        // Without the reset, dialog() would see the old dialog at once and pick() would stop
        // waiting before the server answered.
        ShadowAlertDialog.reset();
        assertEquals(null, pick(provinces, "Guangdong"));
        assertEquals("No area 12", dialogMessage());
        assertTrue(empty != ShadowAlertDialog.getLatestAlertDialog());
        // A failed level leaves the provinces page open for another choice.
        assertFalse(provinces.isFinishing());
    }

    @Test
    public void areasTheServerRefusesOrLacksShowTheirMessageOnTheForm() throws Exception {
        BaseActivity form = fromHome("New address");
        // With these rows gone, the first area request gets an answer the form reports with this
        // resource message, and the picker does not open.
        server.rows("area").removeIf(area -> area[2].equals("1"));
        form.findViewById(R.id.add_area).performClick();
        assertEquals(form.getString(R.string.address_edit_add_not_implement), dialogMessage());
        ShadowAlertDialog.reset();
        // Removing the rows whose second column is "1" makes the server answer with its own
        // message, which the form shows as given.
        server.rows("area").removeIf(area -> area[1].equals("1"));
        form.findViewById(R.id.add_area).performClick();
        assertEquals("No area 1", dialogMessage());
        assertEquals(null, shadowOf(form).peekNextStartedActivity());
    }

    @Test
    public void theServersRefusalIsShownAndThePageStays() throws Exception {
        BaseActivity detail = detailOf(fromHome("My addresses"), "13900000002");
        detail.findViewById(R.id.detail_edit).performClick();
        BaseActivity form = show(startedBy(detail));
        // The pages are already open under the old login; every later request goes out with a
        // login the server refuses.
        ServerConfig.loginStr = "t-unknown";
        detail.findViewById(R.id.detail_set_default).performClick();
        assertEquals("Please log in first", dialogMessage());
        ShadowAlertDialog.reset();
        form.findViewById(R.id.add_save).performClick();
        assertEquals("Please log in first", dialogMessage());
        // After a refusal, neither the detail nor the form finishes, and the stored rows below
        // stay unchanged.
        assertFalse(detail.isFinishing() || form.isFinishing());
        assertEquals(List.of(true, "Han Meimei"), List.of(stored(0).get("isDefault"), stored(1).get("receiverName")));
        ShadowAlertDialog.reset();
        // Loading the list under the refused login shows the same message.
        fromHome("My addresses");
        assertEquals("Please log in first", dialogMessage());
    }
}
