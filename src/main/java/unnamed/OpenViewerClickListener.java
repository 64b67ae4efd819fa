/*
 * Click handler that opens the full image viewer for the dialog's source id, passed as the
 * SourceID extra, then finishes the dialog activity so it does not stay on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.ImageViewDialogActivity;
import cn.zhui.client3515053.ImageViewerActivity;

// 跳转到浏览器
public final class OpenViewerClickListener implements View.OnClickListener {
    private ImageViewDialogActivity activity;

    public OpenViewerClickListener(ImageViewDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, ImageViewerActivity.class);
        intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
