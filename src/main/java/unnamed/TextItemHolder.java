/*
 * Holds a title and an icon view; the constructor sets neither, so both start null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one row of the grid's menu. */
final class TextItemHolder {
    TextView titleView;
    ImageView iconView;

    TextItemHolder(TextListAdapter adapter) {
    }
}
