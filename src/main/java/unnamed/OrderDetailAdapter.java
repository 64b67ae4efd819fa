/*
 * Supplies the rows of an order's detail list from one OrderDetailInfo. An entry with a null image
 * URL becomes a summary row, filled from the detail's summary and price info. Every other entry
 * becomes a product row with an image, an optional badge, title, subtitle, price, quantity and up
 * to two action buttons. Clicks are handled by FirstActionClickListener, SecondActionClickListener
 * and ItemClickListener, and each of them gets this adapter and the row's item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopOrderDetailPage;

public final class OrderDetailAdapter extends BaseAdapter {

	BaseActivity activity;
	private OrderDetailInfo detail;

	private LayoutInflater inflater;

	/**
	 * The page argument is accepted but not stored; the inflater comes from the activity.
	 */
	public OrderDetailAdapter(WeShopOrderDetailPage view,BaseActivity activity, OrderDetailInfo detail) {
		this.activity = activity;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.detail = detail;
	}

	@Override
	public final int getCount() {
		// Counts every entry, summary and product alike; detail.items must be non-null.
		return detail.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return detail.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so an id only stays valid while the list is unchanged.
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		OrderItemInfo orderItem = detail.items.get(position);
		// A null entry gets back whatever recycled view was passed in, which may itself be null.
		if (orderItem == null) {
			return convertView;
		}
		// Items without an image URL are rendered as the order summary row
		if (orderItem.imageUrl == null) {
			View view = convertView;
			SummaryViewHolder holder;
			// A recycled view is reused only when it carries a tag; otherwise a fresh summary
			// layout is inflated.
			if (view == null || view.getTag() == null) {
				holder = new SummaryViewHolder(this);
				view = inflater.inflate(R.layout.weshop_order_detail_summary,
						null);
				holder.productCountText = (TextView) view
						.findViewById(R.id.productCountText);
				holder.productTotalText = (TextView) view
						.findViewById(R.id.productTotalText);
				holder.shippingFeeText = (TextView) view
						.findViewById(R.id.shippingFeeText);
				holder.discountText = (TextView) view
						.findViewById(R.id.discountText);
				holder.payableText = (TextView) view
						.findViewById(R.id.payableText);

			} else {
				holder = (SummaryViewHolder) view.getTag();
			}

			// Count, total and shipping come from detail.summary, while discount and payable come
			// from detail.priceInfo, so both must be non-null.
			holder.productCountText
					.setText(detail.summary.productCount);
			holder.productTotalText
					.setText(detail.summary.productTotal);
			holder.shippingFeeText
					.setText(detail.summary.shippingFee);
			holder.discountText
					.setText(detail.priceInfo.discount);
			holder.payableText
					.setText(detail.priceInfo.payable);

			return view;
		}

		View view = convertView;
		ItemViewHolder2 holder;
		if (view == null || view.getTag() == null) {
			holder = new ItemViewHolder2(this);
			view = inflater.inflate(R.layout.weshop_order_detail_item, null);
			holder.image = (ImageView) view.findViewById(R.id.image);
			holder.badge = (TextView) view
					.findViewById(R.id.badge);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.subtitle = (TextView) view
					.findViewById(R.id.subtitle);
			holder.price = (TextView) view.findViewById(R.id.price);
			holder.quantity = (TextView) view
					.findViewById(R.id.quantity);
			holder.firstAction = (TextView) view
					.findViewById(R.id.firstAction);
			holder.secondAction = (TextView) view
					.findViewById(R.id.secondAction);

		} else {
			holder = (ItemViewHolder2) view.getTag();
		}

		// The image is loaded from imagePath, resized by ApiClient; imageUrl only decides which
		// kind of row this is.
		activity.imageLoader.loadImage(activity,
				ApiClient.resizeImageUrl(activity, orderItem.imagePath, 0),
				holder.image, 0, 0, null, 0);

		// The badge shows only for a non-null, non-empty string and is hidden otherwise, so a
		// reused row does not keep an old badge.
		if (orderItem.badge != null && !orderItem.badge.equals("")) {
			holder.badge.setVisibility(View.VISIBLE);
			holder.badge.setText(orderItem.badge);
		} else {
			holder.badge.setVisibility(View.GONE);
		}

		holder.title.setText(orderItem.title);
		holder.subtitle.setText(orderItem.subtitle);
		holder.price.setText(orderItem.price.getDisplayText());
		// The label string and the quantity are joined with no separator: a label of "x" and a
		// quantity of 2 show as "x2".
		holder.quantity.setText(activity.getString(R.string.order_item_quantity)+orderItem.quantity);
		if (orderItem.actions != null) {

			// Action 0 drives the first button. Types 244 and 245 get the gray style with
			// theme-coloured text; every other type gets the red style with white text.
			if (orderItem.actions.size() > 0
					&& orderItem.actions.get(0) != null) {
				holder.firstAction.setVisibility(View.VISIBLE);
				holder.firstAction
						.setText(orderItem.actions.get(0).title);
				if (orderItem.actions.get(0).type == 244
						|| orderItem.actions.get(0).type == 245) {
					holder.firstAction
							.setBackgroundResource(R.drawable.gray_btn_circle);
					holder.firstAction.setTextColor(activity
							.getResources().getColor(R.color.themes));
				} else {
					holder.firstAction
							.setBackgroundResource(R.drawable.red_btn_circle);
					holder.firstAction.setTextColor(Color.WHITE);
				}

				holder.firstAction
						.setOnClickListener(new FirstActionClickListener(
								this, orderItem
										));
			} else {
				holder.firstAction.setVisibility(View.GONE);
			}

			// Action 1 drives the second button with the same styling rule. A list with one action
			// hides this button, and entries after the second are never shown.
			if (orderItem.actions.size() > 1
					&& orderItem.actions.get(1) != null) {
				holder.secondAction
						.setVisibility(View.VISIBLE);
				holder.secondAction.setText(orderItem.actions
						.get(1).title);
				if (orderItem.actions.get(1).type == 244
						|| orderItem.actions.get(1).type == 245) {
					holder.secondAction
							.setBackgroundResource(R.drawable.gray_btn_circle);
					holder.secondAction.setTextColor(activity
							.getResources().getColor(R.color.themes));
				} else {
					holder.secondAction
							.setBackgroundResource(R.drawable.red_btn_circle);
					holder.secondAction.setTextColor(Color.WHITE);
				}

				holder.secondAction
						.setOnClickListener(new SecondActionClickListener(
								this, orderItem
										));
			} else {
				holder.secondAction.setVisibility(View.GONE);
			}

		} else {
			// With no action list both buttons are hidden, so a recycled row cannot show old
			// actions.
			holder.firstAction.setVisibility(View.GONE);
			holder.secondAction
					.setVisibility(View.GONE);
		}

		// A click on the whole row opens the item, separately from the two button listeners.
		view
				.setOnClickListener(new ItemClickListener(
						this, orderItem));
		return view;
	}
}
