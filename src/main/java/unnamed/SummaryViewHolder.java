/*
 * Holds five text views of an order summary row; the constructor sets none of them, so each starts
 * null.
 */
package unnamed;

import android.widget.TextView;

/** The views of an order detail's summary row. */
final class SummaryViewHolder {
	TextView productCountText;
	TextView productTotalText;
	TextView shippingFeeText;
	TextView discountText;
	TextView payableText;

	SummaryViewHolder(OrderDetailAdapter adapter) {
	}
}
