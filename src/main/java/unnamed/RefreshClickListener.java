/*
 * Click handler that calls refresh on the viewer held by the image viewer activity each time the
 * bound view is tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.ImageViewerActivity;

// 刷新
public final class RefreshClickListener implements View.OnClickListener {
    private ImageViewerActivity activity;

    public RefreshClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.viewer.refresh();
    }
}
