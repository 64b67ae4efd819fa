/*
 * Lists CartItem price options for the order submit screen, one listitem_price row per item.
 * getView inflates a row on first use and caches an OrderSubmitItemHolder in its tag. On every
 * bind it sets the title from the item's type and prices.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopOrderSubmitView;

import java.util.ArrayList;

public final class OrderSubmitItemAdapter extends BaseAdapter {
	private WeShopOrderSubmitView view;
	/**
	 * The caller's list, kept by reference; each element is cast to CartItem in getView.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	private Context context;

	public OrderSubmitItemAdapter(WeShopOrderSubmitView view, Context context,
			ArrayList page) {
		this.view = view;
		this.items = page;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Row ids are positions, so an item's id changes when earlier items are removed.
		return ((long) position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OrderSubmitItemHolder holder;
		CartItem group = (CartItem) this.items.get(position);
		if (convertView == null) {
			holder = new OrderSubmitItemHolder(this.view);
			convertView = this.inflater.inflate(R.layout.listitem_price, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.OSI_PRICE_TITLE);
			convertView.setTag(holder);
		} else {
			// Reused rows come back with the holder that the first branch stored in their tag.
			holder = (OrderSubmitItemHolder) convertView.getTag();
		}
		// The title view is looked up again on every bind, so the holder's field always matches
		// the row being filled.
		holder.titleView = (TextView) convertView
				.findViewById(R.id.OSI_PRICE_TITLE);
		// Type 1 shows a from/to range, type 3 only the upper price and type 0 the fixed label.
		// Any other type shows no text, not the old text of a recycled row.
		if (group.type == 1) {
			holder.titleView.setText(String.format(this.view.getResources()
					.getString(R.string.price_from_to),
					group.fromPrice.amount, group.toPrice.amount));
		} else if (group.type == 3) {
			holder.titleView.setText(String.format(this.view.getResources()
					.getString(R.string.price_to),
					group.toPrice.amount));
		} else if (group.type == 0) {
			// Type 0 reads its text through the context, while types 1 and 3 read theirs through
			// the submit view's resources.
			holder.titleView.setText(this.context.getResources().getString(
					R.string.price_fixed));
		} else {
			holder.titleView.setText("");
		}

		return convertView;
	}
}
