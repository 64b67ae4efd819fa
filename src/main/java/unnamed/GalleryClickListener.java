/*
 * Opens AlbumActivity on the tapped gallery picture. The intent carries the isExtends flag and a
 * picture list with one entry.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.AlbumActivity;

/**
 * Opens the tapped gallery picture in the album.
 */
final class GalleryClickListener implements View.OnClickListener {
    private ImageGalleryAdapter adapter;
    private ImageItem2 item;

    GalleryClickListener(ImageGalleryAdapter adapter, ImageItem2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, AlbumActivity.class);
        intent.putExtra("isExtends", true);
        // The list holds only the tapped picture's address, not the whole gallery.
        intent.putExtra("piclist", new String[] {item.imageUrl});
        adapter.activity.startActivity(intent);
    }
}
