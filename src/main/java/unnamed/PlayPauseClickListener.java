/*
 * Click handler that toggles the media player between playing and paused and sets the button image
 * to what the next tap will do: the play icon while paused, the pause icon while playing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.MediaPlayerActivity;
import cn.zhui.client3515053.R;

// 播放暂停
public final class PlayPauseClickListener implements View.OnClickListener {
    private MediaPlayerActivity activity;

    public PlayPauseClickListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // In both branches the icon is swapped before the player call.
        if (MediaPlayerActivity.getPlayer(this.activity).isPlaying()) {
            // pause
            MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.play);
            MediaPlayerActivity.getPlayer(this.activity).pause();
        } else {
            // play
            MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.pause);
            MediaPlayerActivity.getPlayer(this.activity).start();
        }
    }
}
