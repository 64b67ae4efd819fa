/*
 * Click handler that finishes the image viewer activity it was built with, closing that screen
 * when the bound view is tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.ImageViewerActivity;

// 关闭窗口
public final class CloseClickListener implements View.OnClickListener {
    private ImageViewerActivity activity;

    public CloseClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
