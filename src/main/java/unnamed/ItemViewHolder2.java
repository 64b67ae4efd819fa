/*
 * Holds the views of one goods row. The constructor sets nothing, so every view field is null
 * until it is assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an order detail's goods row. */
final class ItemViewHolder2 {
	ImageView image;
	TextView badge;
	TextView title;
	TextView subtitle;
	TextView price;
	TextView quantity;
	TextView firstAction;
	TextView secondAction;

	ItemViewHolder2(OrderDetailAdapter adapter) {
	}
}
