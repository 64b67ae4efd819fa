/*
 * Holds one row's image and name views; the constructor ignores its adapter argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of the image viewer's action list.
 */
final class RowHolder {
    ImageView image;
    TextView name;

    RowHolder(ViewerActionAdapter adapter) {
    }
}
