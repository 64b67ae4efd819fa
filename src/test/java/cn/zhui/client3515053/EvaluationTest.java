/*
 * Tests, under Robolectric, the order-evaluation page reached from a row of main: the rating and
 * text checks, the album picker it opens, the uploads of the chosen pictures and what the stub
 * server stores on submit. The helpers share state. phoneHas makes temporary files and a fake
 * media provider, and open sets the login token and fills the activity and page fields.
 * openPicker, rateAndSubmit, picked and lastComment then read those fields, so open must run first
 * in every test. Stored comments are read from the server's "comment" rows by column index.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3515053.view.WeShopAlbumView;
import cn.zhui.client3515053.view.WeShopEvaluationView;
import unnamed.AlbumImage;
import unnamed.CoverInfo;
import unnamed.ServerConfig;

/** Writing an evaluation that finishes an order, from main, with pictures chosen in the picker it opens. */
public class EvaluationTest extends AppTestBase {
    /**
     * A fresh folder per test, so picture files from one test never show up in another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set by open and replaced whenever a test calls open again, so helpers always act on the
     * newest page.
     */
    private BaseActivity activity;
    private WeShopEvaluationView page;

    /** Pictures on the phone, as its media store lists them: each a file of the album "Camera". */
    private List<String> phoneHas(int count) throws Exception {
        // Paths are kept in the order the files are made, which is also the order the fake
        // provider lists them.
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File picture = folder.newFile("p" + i + ".jpg");
            // File i holds the bytes i, 1, 2, so p0 uploads as [0, 1, 2] and p2 as [2, 1, 2], the
            // values the first test matches.
            Files.write(picture.toPath(), new byte[] {(byte) i, 1, 2});
            paths.add(picture.getPath());
        }
        // Registered under the "media" authority, so MediaStore queries reach this provider; it
        // answers every query with all files, whatever selection or order is asked.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // The cursor takes the caller's projection; each row puts the path in the first
                // requested column and "Camera" in the second.
                MatrixCursor cursor = new MatrixCursor(projection);
                for (String path : paths) cursor.addRow(new Object[] {path, "Camera"});
                return cursor;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        return paths;
    }

    /**
     * The token is set before the page is built, so every request the page makes carries it; child
     * 0 of content is taken as the evaluation view.
     */
    private void open(String token) throws Exception {
        ServerConfig.loginStr = token;
        activity = fromHome("Evaluate order 4");
        page = (WeShopEvaluationView) activity.content.getChildAt(0);
    }

    /**
     * Returns the intent the add-pictures click started for a result, or null if the click started
     * none (for instance when the phone has no pictures).
     */
    private ShadowActivity.IntentForResult openPicker() {
        WeShopEvaluationView.getAddPicView(page).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Rating 5 is set first because submitting without a rating only shows the rate_first toast,
     * as the first test shows.
     */
    private void rateAndSubmit(String text) {
        ((RatingBar) page.findViewById(R.id.evaluation_rating)).setRating(5);
        WeShopEvaluationView.getMessageEdit(page).setText(text);
        page.findViewById(R.id.evaluation_submit).performClick();
    }

    /** Back from the picker with the pictures at paths, uploaded once the page has them all. */
    private void picked(List<String> paths) throws Exception {
        // Builds the picker's answer by hand instead of running the picker.
        ArrayList<AlbumImage> pics = new ArrayList<>();
        for (String path : paths) pics.add(new AlbumImage(1, path));
        // A closing entry of type 0 with an empty path follows the pictures, the same shape the
        // real picker's result ends with (see the last test).
        pics.add(new AlbumImage(0, ""));
        // Delivered straight to the page's listener with request code 60234, the code the picker
        // is opened with, and result code 50000.
        activity.activityResultListener.onActivityResult(60234, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", pics));
        // Only the real paths are counted, so the closing type-0 entry is not expected to upload.
        waitFor(() -> WeShopEvaluationView.getUploadedPics(page).size() == paths.size());
    }

    /** How many threads of thread pools are alive. */
    static long pooled() {
        // Executors' default thread factory names its threads "pool-N-thread-M", so this counts
        // worker threads of such pools still alive.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
    }

    private String[] lastComment() {
        // The newest row of the "comment" table; an empty table makes get(-1) throw
        // IndexOutOfBoundsException.
        return server.rows("comment").get(server.rows("comment").size() - 1);
    }

    /**
     * Walks the whole path: counter, rating check, picker, uploads, submit and the stored comment.
     */
    @Test
    public void anEvaluationWithPicturesUploadsThemAndFinishesTheOrder() throws Exception {
        List<String> paths = phoneHas(3);
        open("t-alice");
        // The counter counts down from 140: "Smooth" has 6 characters, so 140 - 6 = 134.
        assertEquals("140 characters left", WeShopEvaluationView.getCounterText(page).getText().toString());
        WeShopEvaluationView.getMessageEdit(page).setText("Smooth");
        assertEquals("134 characters left", WeShopEvaluationView.getCounterText(page).getText().toString());
        // Submitting with no rating stops at the toast and the page stays open.
        page.findViewById(R.id.evaluation_submit).performClick();
        assertEquals(activity.getString(R.string.rate_first), ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult request = openPicker();
        assertEquals(60234, request.requestCode);
        assertEquals(200007, action(request.intent).type);
        // The picker gets every path the provider listed, in the same order.
        assertEquals(paths, ((CoverInfo) request.intent.getSerializableExtra("CoverInfo")).paths);
        BaseActivity pickerPage = ShopTest.show(request.intent);
        GridView gallery = pickerPage.findViewById(R.id.album_gallery);
        // Gallery positions are shifted by one because position 0 is the camera cell (the last
        // test taps child 0 to take a photo), so positions 1 and 3 pick p0 and p2.
        gallery.performItemClick(null, 1, 1);
        gallery.performItemClick(null, 3, 3);
        pickerPage.findViewById(R.id.album_done).performClick();
        // Hands the picker's result code and intent back to the evaluation page, as the system
        // would.
        shadowOf(activity).receiveResult(request.intent, shadowOf(pickerPage).getResultCode(), shadowOf(pickerPage).getResultIntent());
        assertEquals(View.VISIBLE, WeShopEvaluationView.getPicGrid(page).getVisibility());
        assertEquals(View.GONE, WeShopEvaluationView.getAddPicView(page).getVisibility());
        // Two pictures give three cells in the grid, and the add view is hidden once pictures are
        // shown.
        assertEquals(3, WeShopEvaluationView.getPicGrid(page).getAdapter().getCount());
        waitFor(() -> WeShopEvaluationView.getUploadedPics(page).size() == 2);
        // Compared as sets because the two uploads may finish in either order, so upload 1 can
        // hold either picture.
        assertEquals(Set.of("[0, 1, 2]", "[2, 1, 2]"),
                Set.of(Arrays.toString(server.shop.uploaded(1)), Arrays.toString(server.shop.uploaded(2))));
        rateAndSubmit("Smooth and fresh");
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.evaluation_done), ShadowToast.getTextOfLatestToast());
        // 60235 is the result code the page finishes with after a successful evaluation.
        assertEquals(60235, shadowOf(activity).getResultCode());
        // The message goes URL-encoded in the query, with spaces as '+', next to order 4 and goods
        // 1.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("?&OrderID=4&GoodsID=1&msg=Smooth+and+fresh&PicIds=")));
        // Columns 2, 7 and 5 of the stored comment hold the goods id, the text and the user; the
        // token t-alice stands for the user alice.
        assertEquals(List.of("1", "Smooth and fresh", "alice"), List.of(lastComment()[2], lastComment()[7], lastComment()[5]));
        // Column 8 lists the upload ids separated by commas, compared as a set since their order
        // is not fixed.
        assertEquals(Set.of("upload1", "upload2"), Set.of(lastComment()[8].split(",")));
    }

    @Test
    public void picturesWithoutTextAreSentWithTheWordsForThem() throws Exception {
        List<String> paths = phoneHas(1);
        open("t-alice");
        // The pool count is taken after the page is open, so only threads started by the upload
        // are waited out.
        long pools = pooled();
        picked(paths);
        // Waiting until the count drops back to the baseline means the upload workers have ended
        // before submit.
        waitFor(() -> pooled() <= pools);
        rateAndSubmit("");
        waitFor(activity::isFinishing);
        // With empty text the server stores the evaluation_pictures_only words in the message
        // column.
        assertEquals(activity.getString(R.string.evaluation_pictures_only), lastComment()[7]);
        assertEquals("upload1", lastComment()[8]);
    }

    /**
     * No provider is registered here, so the phone has no pictures; t-wangfang is not the owner of
     * order 4.
     */
    @Test
    public void noPicturesAnotherUsersOrAFinishedOrderOrNoAnswerIsShownAndThePageStays() throws Exception {
        open("t-wangfang");
        WeShopEvaluationView.getAddPicView(page).performClick();
        // Passing null accepts any dialog; each later call passes the previous dialog so it waits
        // for a new one.
        AlertDialog hint = dialogAfter(null);
        assertEquals(activity.getString(R.string.no_pictures), shadowOf(hint).getMessage().toString());
        rateAndSubmit("Not mine");
        AlertDialog notMine = dialogAfter(hint);
        assertEquals("No order 4", shadowOf(notMine).getMessage().toString());
        // Alice's first submit succeeds and finishes order 4; the page opened again for the same
        // order is then refused.
        open("t-alice");
        rateAndSubmit("First");
        waitFor(activity::isFinishing);
        open("t-alice");
        rateAndSubmit("Again");
        AlertDialog refused = dialogAfter(notMine);
        assertEquals("Order 4 is finished", shadowOf(refused).getMessage().toString());
        // With the server down, the error text becomes the dialog message and the page stays open.
        server.stop();
        rateAndSubmit("Again");
        assertEquals("Connection refused", shadowOf(dialogAfter(refused)).getMessage().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void thePickerCountsToNineTakesAwayATappedPictureAndAddsTheCamerasPicture() throws Exception {
        // Ten pictures, one more than the picker lets the user choose.
        phoneHas(10);
        open("t-alice");
        BaseActivity pickerPage = ShopTest.show(openPicker().intent);
        WeShopAlbumView picker = (WeShopAlbumView) pickerPage.content.getChildAt(0);
        GridView gallery = pickerPage.findViewById(R.id.album_gallery), chosen = pickerPage.findViewById(R.id.album_chosen);
        assertEquals("0/9", WeShopAlbumView.getCountText(picker).getText().toString());
        // The tenth tap is refused: the count stays at 9/9 and the hint view starts an animation.
        for (int i = 1; i <= 10; i++) gallery.performItemClick(null, i, i);
        assertEquals("9/9", WeShopAlbumView.getCountText(picker).getText().toString());
        assertNotNull(WeShopAlbumView.getHintView(picker).getAnimation());
        // Waits until the chosen strip holds nine views and the gallery has been laid out past its
        // camera cell.
        waitFor(() -> chosen.getChildCount() == 9 && gallery.getChildCount() > 1);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The animation is cleared so the next check sees only one started by the camera tap.
        WeShopAlbumView.getHintView(picker).clearAnimation();
        // At the limit, tapping the camera cell with storage mounted only shows the hint again and
        // sets no camera path.
        gallery.getChildAt(0).performClick();
        assertNotNull(WeShopAlbumView.getHintView(picker).getAnimation());
        assertEquals(null, WeShopAlbumView.getCameraPath(picker));
        // Tapping the first chosen picture removes it, so the count drops to 8/9 and gallery index
        // 0 is no longer marked selected.
        chosen.getChildAt(0).performClick();
        assertEquals("8/9", WeShopAlbumView.getCountText(picker).getText().toString());
        assertFalse(WeShopAlbumView.getGalleryState(picker).selected.get(0));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // With storage removed, the camera tap shows the storage state instead of starting the
        // camera.
        gallery.getChildAt(0).performClick();
        assertEquals("Storage unavailable: removed", dialogMessage());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        gallery.getChildAt(0).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(pickerPage).getNextStartedActivityForResult();
        // The camera is started for a result with request code 50001 and the image-capture action.
        assertEquals(50001, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A RESULT_OK with null data is enough for the picker to add the camera's picture,
        // bringing the count back to 9/9.
        shadowOf(pickerPage).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals("9/9", WeShopAlbumView.getCountText(picker).getText().toString());
        pickerPage.findViewById(R.id.album_done).performClick();
        ArrayList<AlbumImage> back = shadowOf(pickerPage).getResultIntent().getParcelableArrayListExtra("SelectedPics");
        // Ten entries come back: eight gallery pictures, the camera file at index 8 under the
        // app's external files folder, and the closing type-0 entry.
        assertEquals(10, back.size());
        assertTrue(back.get(8).path.matches(".*/Android/data/cn.zhui.client3515053/files/camera\\d+\\.jpg"));
        assertEquals(0, back.get(9).type);
    }
}
