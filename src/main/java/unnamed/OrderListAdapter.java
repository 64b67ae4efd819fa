/*
 * List adapter that renders the orders of the my-order view as rows. getItemView returns an empty
 * View for a null entry, an order with id 0 or less, or an order without items. Otherwise it
 * reuses or inflates the row, fills it from the order and its first item, and wires up to two
 * action buttons and a row click. The items list is replaced from outside when more pages load,
 * and getCount follows it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class OrderListAdapter extends BaseListAdapter {
	
	/**
	 * 订单页面
	 */
	final WeShopMyOrderView orderView;
	
	/**
	 * Order entries backing the adapter; the constructor replaces this initial empty list with the
	 * list it is given.
	 */
	ArrayList items = new ArrayList();
	
	/**
	 * 主页面
	 */
	BaseActivity activity;
	
	/**
	 * Layout填充类
	 */
	private LayoutInflater inflater;
	
	public OrderListAdapter(WeShopMyOrderView orderView,
			BaseActivity activity, ItemRenderer render, ArrayList items) {
		super(activity, render, items);
		this.orderView = orderView;
		this.activity = activity;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}
	
	/**
	 * 获取ID
	 */
	public final long getItemId(int position) {
		// The id is simply the position, so ids change whenever the list order changes.
		return (long) position;
	}

	@Override
	public final View getItemView(int position, View convertView, ViewGroup parent) {
		Object rendererItem = this.items.get(position);
		OrderViewHolder holder;
		if (rendererItem == null) {
			return new View(this.activity);
		}
		OrderInfo item = (OrderInfo) rendererItem;
		if (item == null || item.id <= 0) {
			return new View(this.activity);
		}
		if (item.items == null || item.items.size() <= 0) {
			return new View(this.activity);
		}
		// A row is inflated only when there is no view to reuse or the reused view has no holder
		// tag. The empty placeholder views returned above carry no tag.
		if (convertView == null || convertView.getTag() == null) {
			holder = new OrderViewHolder(this.orderView);
			convertView = inflater.inflate(R.layout.wsorder_order_list_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.shop_name);
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_pic);
			holder.statusView = (TextView) convertView.findViewById(R.id.order_status);
			holder.priceView = (TextView) convertView.findViewById(R.id.item_price);
			holder.amountView = (TextView) convertView.findViewById(R.id.order_cost);
			holder.countView = (TextView) convertView.findViewById(R.id.item_count);
			holder.firstActionView = (TextView) convertView.findViewById(R.id.first_action);
			holder.secondActionView = (TextView) convertView.findViewById(R.id.second_action);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		holder.titleView.setText(item.shopName);
		// The image, price and count come from the first item only. The count line replaces # in
		// the template with the number of items, for example 3.
		this.activity.imageLoader.loadImage(this.activity, 
			ApiClient.getImageUrl(this.activity, item.items.get(0).imagePath, 0, 0), 
			holder.imageView, 0, 0, null, 0);
		holder.statusView.setText(item.statusText);
		holder.priceView.setText(item.items.get(0).price.getDisplayText());
		holder.amountView.setText(item.totalPrice.getDisplayText());
		holder.countView.setText(this.activity.getString(R.string.order_order_desc)
			.replace("#", String.valueOf(item.items.size())));
		// With one action only the first button shows; with two or more both show, and any further
		// actions get no button. Listeners are set on every bind, so a recycled row drops the
		// previous order's handlers.
		if (item.actions != null && item.actions.size() > 0) {
			holder.firstActionView.setVisibility(View.VISIBLE);
			holder.firstActionView.setText(item.actions.get(0).title);
			holder.firstActionView.setOnClickListener(
				new FirstActionClickListener(this, item));
		} else {
			holder.firstActionView.setVisibility(View.GONE);
		}
		if (item.actions == null || item.actions.size() < 2) {
			holder.secondActionView.setVisibility(View.GONE);
		} else {
			holder.secondActionView.setVisibility(View.VISIBLE);
			holder.secondActionView.setText(item.actions.get(1).title);
			holder.secondActionView.setOnClickListener(
				new SecondActionClickListener(this, item));
		}
		convertView.setOnClickListener(
			new OrderClickListener(this, item));
		return convertView;
	}
}
