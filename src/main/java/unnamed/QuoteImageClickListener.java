package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.ImageViewDialogActivity;

/**
 * Like StatusImageClickListener, but bound to the retweeted item, so it opens the retweet's image URL.
 */
final class QuoteImageClickListener
implements View.OnClickListener {
    private DetailItem item;
    private WeiboDetailBinder binder;

    QuoteImageClickListener(WeiboDetailBinder weiboDetailBinder, DetailItem detailItem) {
        this.binder = weiboDetailBinder;
        this.item = detailItem;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.binder.activity, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", this.item.image.url);
        this.binder.activity.startActivity(intent);
    }
}
