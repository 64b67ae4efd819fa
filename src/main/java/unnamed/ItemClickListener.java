/*
 * Bound to one order goods row; it builds a fresh PRODUCT action from the row rather than using a
 * stored one.
 */
package unnamed;

import android.view.View;

/** A tap on a goods row of the order detail opens the goods' page. */
final class ItemClickListener implements View.OnClickListener {
	private final OrderDetailAdapter adapter;
	private final OrderItemInfo item;

	ItemClickListener(OrderDetailAdapter adapter, OrderItemInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		ActionItem goods = new ActionItem();
		goods.type = ItemOpener.PRODUCT;
		goods.title = item.title;
		// The goods id travels as a query fragment, e.g. itemId 42 gives "&GoodsID=42". ItemOpener
		// starts PRODUCT actions in BaseActivity for result 60234.
		goods.actionParam = "&GoodsID=" + item.itemId;
		ItemOpener.open(adapter.activity, goods, null);
	}
}
