/*
 * Opens an item of type 200009 for the clicked photo's user, passing the user id as the hpUid
 * parameter through ItemOpener with the adapter's page context.
 */
package unnamed;

import android.view.View;

/**
 * 指定用户的图片点击事件
 *
 */
final class ThumbnailClickListener implements View.OnClickListener {

    private ThumbnailAdapter adapter;
    
    private PhotoItem photo;

    ThumbnailClickListener(ThumbnailAdapter adapter, PhotoItem photo) {
        this.adapter = adapter;
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        ActionItem item = new ActionItem();
        item.type = 200009;
        item.actionParam = "&hpUid=" + photo.uid;
        ItemOpener.open(adapter.pageView.mContext, item, null);
    }
}
