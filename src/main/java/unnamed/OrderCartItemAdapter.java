/*
 * Lists CartItem price options for the cart view, one listitem_price row each. getView reuses the
 * OrderCartItemHolder kept in a row's tag and sets its title from the item's type and prices.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class OrderCartItemAdapter extends BaseAdapter {
	private WeShopOrderCartView view;
	/**
	 * The caller's list, kept by reference; each element is cast to CartItem in getView.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	private Context context;

	public OrderCartItemAdapter(WeShopOrderCartView view, Context context,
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
		// Ids are positions, so an item's id changes when earlier items are removed.
		return ((long) position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OrderCartItemHolder holder;
		CartItem group = (CartItem) this.items.get(position);
		if (convertView == null) {
			holder = new OrderCartItemHolder(this.view);
			convertView = this.inflater.inflate(R.layout.listitem_price, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.OSI_PRICE_TITLE);
			convertView.setTag(holder);
		} else {
			holder = (OrderCartItemHolder) convertView.getTag();
		}
		holder.titleView = (TextView) convertView
				.findViewById(R.id.OSI_PRICE_TITLE);
		// Type 1 fills price_from_to with the fromPrice and toPrice amounts, type 3 fills price_to
		// with toPrice only, and type 0 shows the fixed-price text. Any other type leaves the
		// title as it was.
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
			// the cart view's resources.
			holder.titleView.setText(this.context.getResources().getString(
					R.string.price_fixed));
		}

		return convertView;
	}
}
