/*
 * Runs once the media player has prepared: it hides the loading view, shows the time view, sets a
 * fixed title, starts playback and schedules a ProgressScheduleTask on the activity's scheduler at
 * a fixed one-second rate after a one-second delay.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client3515053.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

// 准备
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaPlayerActivity activity;

    public PlayerPreparedListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // 提示隐藏
        MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
        // 显示进度
        MediaPlayerActivity.getTimeView(this.activity).setVisibility(View.VISIBLE);
        // 设置标题
        MediaPlayerActivity.getTitleView(this.activity).setText("film");
        // 开始播放
        mp.start();
        // 进度更新计划任务
        MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new ProgressScheduleTask(this), 1000, 1000, TimeUnit.MILLISECONDS);
    }
}
