/*
 * Holds one options row's title and icon. The constructor sets nothing, so both start null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of the options list.
 */
final class ItemViewHolder {
	TextView title;
	ImageView icon;

	ItemViewHolder(OptionListAdapter adapter) {
	}
}
