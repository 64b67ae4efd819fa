/*
 * Seeks the activity's media player when the user drags the seek bar, mapping bar progress
 * proportionally onto the track duration.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client3515053.MediaPlayerActivity;

public final class MediaSeekListener implements SeekBar.OnSeekBarChangeListener {
    private MediaPlayerActivity activity;

    public MediaSeekListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(fromUser) {
            // 1.0D makes the division floating point: with max 100, progress 25 and a duration of
            // 200000 ms this seeks to 50000 ms, where integer division would give 0.
            MediaPlayerActivity.getPlayer(this.activity).seekTo((int)(1.0D * progress / seekBar.getMax() * MediaPlayerActivity.getPlayer(this.activity).getDuration()));
            seekBar.setProgress(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
