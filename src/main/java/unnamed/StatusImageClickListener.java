/*
 * Keeps the binder and item and reads item.image.url only when a click comes, so the image may
 * change after construction but must be non-null by then; the viewer is started from the binder's
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.ImageViewDialogActivity;

/**
 * Opens the main status image in ImageViewDialogActivity, passing its URL under the "SourceID"
 * key.
 */
final class StatusImageClickListener
implements View.OnClickListener {
    private DetailItem item;
    private WeiboDetailBinder binder;

    StatusImageClickListener(WeiboDetailBinder weiboDetailBinder, DetailItem detailItem) {
        this.binder = weiboDetailBinder;
        this.item = detailItem;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.binder.activity, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", this.item.image.url);
        this.binder.activity.startActivity(intent);
    }
}
