/*
 * Runs on the activity's handler and updates the time label and the progress bar from the player's
 * position, skipping the update while playback is paused or stopped.
 */
package unnamed;

import cn.zhui.client3515053.MediaPlayerActivity;

final class ProgressUpdateTask implements Runnable {
    private ProgressScheduleTask scheduleTask;

    ProgressUpdateTask(ProgressScheduleTask scheduleTask) {
        this.scheduleTask = scheduleTask;
    }

    @Override
    public final void run() {
        if (MediaPlayerActivity.getPlayer(this.scheduleTask.preparedListener.activity).isPlaying()) {
            // Position is read as a float so that position / duration below divides as a float
            // instead of truncating to 0.
            float position = MediaPlayerActivity.getPlayer(this.scheduleTask.preparedListener.activity).getCurrentPosition();
            int duration = MediaPlayerActivity.getPlayer(this.scheduleTask.preparedListener.activity).getDuration();
            MediaPlayerActivity.getTimeView(this.scheduleTask.preparedListener.activity).setText(MediaPlayerActivity.formatTime((int) position) + " / " + MediaPlayerActivity.formatTime(duration));
            // Scales the played fraction to the bar's max: 30000 ms of 120000 with max 100 gives
            // 25.
            MediaPlayerActivity.getProgressBar(this.scheduleTask.preparedListener.activity).setProgress((int) ((position / duration) * MediaPlayerActivity.getProgressBar(this.scheduleTask.preparedListener.activity).getMax()));
        }
    }
}
