/*
 * Click handler that closes the media player screen by finishing its MediaPlayerActivity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.MediaPlayerActivity;

public final class FinishClickListener implements View.OnClickListener {
    private MediaPlayerActivity activity;

    public FinishClickListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
