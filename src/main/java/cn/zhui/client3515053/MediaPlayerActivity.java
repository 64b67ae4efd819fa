/*
 * Binds the player screen's views, then points the MediaPlayer at the URL built from the
 * "ActionItem" extra and prepares it in the background. PlayerPreparedListener takes over once the
 * player is ready, and the play/pause and seek listeners drive the same player through the static
 * getters. A single-thread scheduler and a handler made on the main thread are exposed for timed
 * work. onDestroy stops both before it releases the player, so no queued task reaches a released
 * player.
 */
package cn.zhui.client3515053;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.FinishClickListener;
import unnamed.MediaSeekListener;
import unnamed.PlayPauseClickListener;
import unnamed.PlayerPreparedListener;

/**
 * Plays the media of an action: loading until prepared, then the time and a seek bar, play/pause
 * and close.
 */
public class MediaPlayerActivity extends Activity {
    private final MediaPlayer player = new MediaPlayer();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final Handler handler = new Handler();
    private ImageView playButton;
    private TextView loadingView;
    private TextView timeView;
    private TextView titleView;
    private SeekBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_player);
        playButton = (ImageView) findViewById(R.id.media_play);
        loadingView = (TextView) findViewById(R.id.media_loading);
        timeView = (TextView) findViewById(R.id.media_time);
        titleView = (TextView) findViewById(R.id.media_title);
        progressBar = (SeekBar) findViewById(R.id.media_progress);
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        progressBar.setOnSeekBarChangeListener(new MediaSeekListener(this));
        findViewById(R.id.media_close).setOnClickListener(new FinishClickListener(this));
        // Any failure while setting the source, such as a bad URL or a missing extra, is logged
        // and shown as load_failed; the player is left unprepared and is still released in
        // onDestroy.
        try {
            player.setDataSource(ApiClient.getMediaUrl(this, (ActionItem) getIntent().getSerializableExtra("ActionItem")));
            player.setOnPreparedListener(new PlayerPreparedListener(this));
            // prepareAsync returns at once, and the loading text stays until the prepared listener
            // runs.
            player.prepareAsync();
        } catch (Exception e) {
            ApiClient.logError("MediaPlayerActivity", "play", e);
            loadingView.setText(R.string.load_failed);
        }
    }

    @Override
    protected void onDestroy() {
        // shutdownNow cancels scheduled tasks, and the null token removes every posted runnable
        // and message, so nothing runs after the release below.
        scheduler.shutdownNow();
        handler.removeCallbacksAndMessages(null);
        player.release();
        super.onDestroy();
    }

    /** Minutes and seconds, as 01:05. */
    public static String formatTime(int ms) {
        // Integer division drops the milliseconds: 65999 gives 01:05. Minutes never wrap into
        // hours, so 3725000 gives 62:05.
        return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    public static MediaPlayer getPlayer(MediaPlayerActivity a) { return a.player; }
    public static ImageView getPlayButton(MediaPlayerActivity a) { return a.playButton; }
    public static View getLoadingView(MediaPlayerActivity a) { return a.loadingView; }
    public static TextView getTimeView(MediaPlayerActivity a) { return a.timeView; }
    public static TextView getTitleView(MediaPlayerActivity a) { return a.titleView; }
    public static ScheduledExecutorService getScheduler(MediaPlayerActivity a) { return a.scheduler; }
    public static Handler getHandler(MediaPlayerActivity a) { return a.handler; }
    public static SeekBar getProgressBar(MediaPlayerActivity a) { return a.progressBar; }
}
