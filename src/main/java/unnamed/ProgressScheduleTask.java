/*
 * Repeating task run by the player's scheduler; it touches no views itself but posts a
 * ProgressUpdateTask to the activity's handler each time it fires.
 */
package unnamed;

import cn.zhui.client3515053.MediaPlayerActivity;

// 进度更新计划任务
final class ProgressScheduleTask implements Runnable {
    final PlayerPreparedListener preparedListener;

    ProgressScheduleTask(PlayerPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public final void run() {
        // 任务处理放在 UI 线程中
        MediaPlayerActivity.getHandler(this.preparedListener.activity).post(new ProgressUpdateTask(this));
    }
}
