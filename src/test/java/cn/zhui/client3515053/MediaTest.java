/*
 * Tests for the media player, the file picker and the shake page, each reached from a home row.
 * The player test registers the served file's length with ShadowMediaPlayer before building
 * MediaPlayerActivity. It then drives the main looper second by second to check the time label,
 * the seek bar, pausing, seeking and closing. The picker test builds FileListActivity from the
 * intent the form started and hands its result back by hand to the form, whose send lands in the
 * server's "sent" rows. The shake tests add an accelerometer to the shadow sensor manager and push
 * readings straight into its listeners.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.clickHomeRow;
import static cn.zhui.client3515053.FormTest.find;
import static cn.zhui.client3515053.FormTest.fromHome;
import static cn.zhui.client3515053.FormTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.util.DataSource;

import unnamed.ApiClient;
import unnamed.HttpClient;

public class MediaTest extends AppTestBase {
    @Test
    public void mediaItemPlaysShowsItsTimeEachSecondPausesSeeksAndCloses() throws Exception {
        Intent intent = startedBy(clickHomeRow(home(), "Film"));
        assertEquals(MediaPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The device's decoder: it reads the length of the sound the stand-in serves from its header.
        String url = ApiClient.getMediaUrl(RuntimeEnvironment.getApplication(), action(intent));
        ByteBuffer wav = ByteBuffer.wrap(HttpClient.fetch(url)).order(ByteOrder.LITTLE_ENDIAN);
        // In a canonical WAV header, byte 40 holds the data length and byte 28 the bytes per
        // second, so data length times 1000 over byte rate is the duration in milliseconds. Data
        // three times the byte rate gives 3000, matching the 00:03 checked below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(wav.getInt(40) * 1000 / wav.getInt(28), 0));
        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        // Idling runs the posted prepare work, so loading is hidden and playback has begun before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, MediaPlayerActivity.getLoadingView(player).getVisibility());
        assertEquals("film", MediaPlayerActivity.getTitleView(player).getText().toString());
        assertTrue(MediaPlayerActivity.getPlayer(player).isPlaying());
        // Advancing the looper clock one second moves the shadow player to 1000 of its 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView time = MediaPlayerActivity.getTimeView(player);
        waitFor(() -> time.getText().toString().equals("00:01 / 00:03"));
        assertEquals(View.VISIBLE, time.getVisibility());
        SeekBar bar = MediaPlayerActivity.getProgressBar(player);
        // The bar stands where the time says: one of three seconds played.
        assertTrue(String.valueOf(bar.getProgress()), bar.getProgress() >= 33 && bar.getProgress() < 67);

        ImageView play = MediaPlayerActivity.getPlayButton(player);
        play.performClick();
        assertFalse(MediaPlayerActivity.getPlayer(player).isPlaying());
        assertEquals(R.drawable.play, shadowOf(play.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The real sleep and the idle give any timer the chance to update the label, which must
        // still read one second because playback is paused.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:01 / 00:03", time.getText().toString());
        // Seeking while paused, so that the position read is the seek's own and no playing time is added to it.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
        shadowOf(Looper.getMainLooper()).idle();
        // Progress 50 out of 100 on a 3000 ms film is 1500 ms.
        assertEquals(1500, MediaPlayerActivity.getPlayer(player).getCurrentPosition());
        assertEquals(50, bar.getProgress());
        play.performClick();
        assertTrue(MediaPlayerActivity.getPlayer(player).isPlaying());
        assertEquals(R.drawable.pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        // The Close button is looked up by its text in the whole window, not only in the content.
        find(player.getWindow().getDecorView(), Button.class, player.getString(R.string.close)).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void aFileChosenFromItsFolderGoesBackToTheFormAndIsSent() throws Exception {
        File top = Environment.getExternalStorageDirectory();
        new File(top, "docs").mkdirs();
        // One folder with a file and one file at the root give the picker two levels to walk
        // through.
        Files.write(new File(top, "docs/menu.pdf").toPath(), new byte[] {1});
        Files.write(new File(top, "a.txt").toPath(), new byte[] {1});
        BaseActivity page = fromHome("Feedback");
        waitFor(() -> texts(page.content).contains("No file chosen"));
        find(page.content, Button.class, page.getString(R.string.choose_file)).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        // The form starts the picker for a result, and the same request code must be passed back
        // in receiveResult below.
        assertEquals(3, pick.requestCode);
        FileListActivity files = Robolectric.buildActivity(FileListActivity.class, pick.intent).setup().get();
        ListView list = files.getListView();
        // The folder row ends in a slash, which is how it differs from the file row.
        assertEquals(List.of("docs/", "a.txt"), names(list));
        list.performItemClick(null, 0, 0);
        // Inside a folder, the first row leads back up, so the file sits at position 1.
        assertEquals(List.of("..", "menu.pdf"), names(list));
        list.performItemClick(null, 1, 1);
        assertTrue(files.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(files).getResultCode());
        // Robolectric does not deliver results by itself, so the picker's result intent is handed
        // to the form here.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(files).getResultIntent());
        assertTrue(texts(page.content).contains("menu.pdf"));
        assertFalse(texts(page.content).contains("No file chosen"));

        // The name is typed into the empty text field so that the sent record can be recognised by
        // it.
        find(page.content, EditText.class, "").setText("Ann");
        find(page.content, Button.class, "Send").performClick();
        List<String[]> sent = server.rows("sent");
        waitFor(() -> sent.get(sent.size() - 1)[3].contains("Ann"));
        // Column 3 holds the request URL-encoded, so it is decoded before checking that the chosen
        // file name is sent last.
        assertTrue(URLDecoder.decode(sent.get(sent.size() - 1)[3], StandardCharsets.UTF_8).endsWith("&file=menu.pdf"));
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // The names come from the adapter's items rather than row views, so no layout is needed.
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(list.getAdapter().getItem(i).toString());
        return names;
    }

    /** The shake page as the home opens it, on a phone with an accelerometer. */
    private BaseActivity openShake() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The shadow sensor manager has no accelerometer until one is added, and it is added
        // before the page opens so that the page can register for it.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        BaseActivity page = fromHome("Shake");
        assertTrue(texts(page.content).contains(page.getString(R.string.shake_hint)));
        return page;
    }

    private static ShadowSensorManager sensors() {
        return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    private static void move(float x, float y, float z) {
        Sensor accelerometer = ((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The event goes straight to the registered listeners, and with none registered it has no
        // effect.
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, z}).build());
    }

    @Test
    public void aShakeShowsWhatTheServerFoundAndItsRowOpensTheAction() throws Exception {
        BaseActivity page = openShake();
        // A reading close to gravity alone is not a shake, so no request reaches the server.
        move(0.5f, 0.3f, 9.8f);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.rows("shaken").isEmpty());
        // A large sideways reading counts as a shake, and the listener is removed at once, so
        // further readings are ignored while the request runs.
        move(18f, 9f, 9.8f);
        assertTrue(sensors().getListeners().isEmpty());
        waitFor(() -> texts(page.content).contains("Tell us what you think"));
        assertEquals(1, server.rows("shaken").size());
        // Once the answer is shown, the page registers its listener again.
        assertEquals(1, sensors().getListeners().size());
        ((View) find(page.content, TextView.class, "Tell us what you think").getParent()).performClick();
        Intent form = startedBy(page);
        assertTrue(form.hasExtra("ApiFormShowList"));
        // The row opens a form whose action carries the zid of the item the server returned.
        assertEquals(7, action(form).zid);
    }

    @Test
    public void aFailedShakeShowsTheErrorDialogWhoseButtonListensForTheNextShake() throws Exception {
        BaseActivity page = openShake();
        List<String[]> items = new ArrayList<>(server.rows("shake"));
        // Emptying the shake rows makes the server find nothing, which the page shows as a
        // failure; the copy restores them afterwards.
        server.rows("shake").clear();
        move(18f, 9f, 9.8f);
        AlertDialog dialog = FormTest.dialogAfter(null);
        assertEquals(page.getString(R.string.shake_fail), shadowOf(dialog).getMessage().toString());
        assertTrue(sensors().getListeners().isEmpty());
        // The rows are back before the dialog's button re-registers the listener, so the next
        // shake succeeds.
        server.rows("shake").addAll(items);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sensors().getListeners().size());
        move(18f, 9f, 9.8f);
        waitFor(() -> texts(page.content).contains("Tell us what you think"));
    }
}
