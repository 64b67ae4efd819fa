/*
 * Plain holder for one gallery cell's picture view and name view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one gallery cell. */
final class GalleryViewHolder {
    ImageView image;
    TextView name;

    GalleryViewHolder(ImageGalleryAdapter adapter, byte unused) {
    }
}
