/*
 * Binds cart lines (CartProduct) to list rows of two kinds. Lines with a group name get a group
 * row with price and an editable quantity; the rest get a product row with spec, count, status,
 * note and a shop-options area. getView inflates or reuses a row, keeps an OrderCartViewHolder in
 * the row's tag and then fills it. The options area reads shopInfos and cartOptions from the
 * owning WeShopOrderCartView and writes the chosen position back to it. Quantity input goes
 * through OrderCartQuantityTouchListener and OrderCartQuantityWatcher, and taps on a product row's
 * group area go through CartGroupClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class OrderCartAdapter extends BaseAdapter {
	private BaseActivity activity;
	/**
	 * Position whose quantity field takes focus when its row is bound; -1 means no row, since
	 * positions start at 0.
	 */
	int selectedPosition = -1;
	/**
	 * Owning cart view; CartGroupClickListener reads its shopInfos and cartOptions through this
	 * field directly.
	 */
	final WeShopOrderCartView view;
	/**
	 * Rows in display order; the constructor replaces this empty list with the caller's list
	 * itself, and each element is cast to CartProduct when bound.
	 */
	private ArrayList groups = new ArrayList();
	private LayoutInflater inflater;

	public OrderCartAdapter(WeShopOrderCartView view, ArrayList page,
			BaseActivity activity) {
		super();
		this.view = view;
		this.activity = activity;
		this.groups = page;
		this.inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public final int getCount() {
		return this.groups.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.groups.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are just positions, so a line's id shifts when rows before it are added or removed.
		return ((long) position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OrderCartViewHolder holder;
		// New row: a null groupName picks the product layout and a non-null one the group layout,
		// and the holder is stored in the row's tag so later binds can reuse it.
		if (convertView == null) {
			if (((CartProduct) this.groups.get(position)).groupName == null
					|| this.equals(((CartProduct) this.groups.get(position)).groupName)) {
				holder = new OrderCartViewHolder(this.view);
				convertView = this.inflater.inflate(
						R.layout.listitem_order_cart_product, null);
				holder.specView = ((TextView) convertView
						.findViewById(R.id.LIOCP_PRODUCT_DETAIL));
				holder.countView = ((TextView) convertView
						.findViewById(R.id.LIOCP_PRODUCT_ATTRIBUTES));
				holder.remarkView = ((TextView) convertView
						.findViewById(R.id.LIOCP_PRODUCT_REMARK));
				holder.subtotalView = ((TextView) convertView
						.findViewById(R.id.LIOCP_PRODUCT_SUBTOTAL));
				convertView.findViewById(R.id.LIOCP_PRODUCT_AMOUNT_1);
				convertView.findViewById(R.id.LIOCP_PRODUCT_AMOUNT_2);
				holder.statusView = ((TextView) convertView
						.findViewById(R.id.LIOCP_STATUS));
				holder.noteView = ((TextView) convertView
						.findViewById(R.id.LIOCP_NOTE));
				holder.optionsLayout = ((LinearLayout) convertView
						.findViewById(R.id.l_options));
				holder.groupLayout = ((RelativeLayout) convertView
						.findViewById(R.id.LIOCP_GROUP));
				holder.headerLayout = ((RelativeLayout) convertView
						.findViewById(R.id.LIOCP_HEADER));
				holder.stateView = ((TextView) convertView
						.findViewById(R.id.WSOS_STORE_NAME));
				holder.shopNameView = ((TextView) convertView
						.findViewById(R.id.WSOS_STORE_SHOP_NAME));
			} else {
				holder = new OrderCartViewHolder(this.view);
				convertView = this.inflater.inflate(
						R.layout.listitem_order_cart_product_group, null);
				holder.nameView = ((TextView) convertView
						.findViewById(R.id.LIOCPG_NAME));
				holder.priceView = ((TextView) convertView
						.findViewById(R.id.LIOCPG_PRICE));
				holder.quantityEdit = ((EditText) convertView
						.findViewById(R.id.LIOCPG_QUANTITY));
			}

			convertView.setTag(holder);
		} else {
			// A recycled row may have been built for the other kind. The holder field only that
			// kind sets (nameView for group rows, specView for product rows) tells them apart, and
			// a mismatch inflates a fresh row instead of reusing it.
			holder = (OrderCartViewHolder) convertView.getTag();
			if (((CartProduct) this.groups.get(position)).groupName != null
					&& holder.nameView == null) {
				holder = new OrderCartViewHolder(this.view);
				convertView = this.inflater.inflate(
						R.layout.listitem_order_cart_product_group, null);
				holder.nameView = ((TextView) convertView
						.findViewById(R.id.LIOCPG_NAME));
				holder.priceView = ((TextView) convertView
						.findViewById(R.id.LIOCPG_PRICE));
				holder.quantityEdit = ((EditText) convertView
						.findViewById(R.id.LIOCPG_QUANTITY));
				convertView.setTag(holder);
			} else if (((CartProduct) this.groups.get(position)).groupName == null
					&& holder.specView == null) {
				holder = new OrderCartViewHolder(this.view);
				convertView = this.inflater.inflate(
						R.layout.listitem_order_cart_product, null);
				holder.specView = ((TextView) convertView
						.findViewById(R.id.LIOCP_PRODUCT_DETAIL));
				holder.countView = ((TextView) convertView
						.findViewById(R.id.LIOCP_PRODUCT_ATTRIBUTES));
				holder.remarkView = ((TextView) convertView
						.findViewById(R.id.LIOCP_PRODUCT_REMARK));
				holder.subtotalView = ((TextView) convertView
						.findViewById(R.id.LIOCP_PRODUCT_SUBTOTAL));
				convertView.findViewById(R.id.LIOCP_PRODUCT_AMOUNT_1);
				convertView.findViewById(R.id.LIOCP_PRODUCT_AMOUNT_2);
				holder.statusView = ((TextView) convertView
						.findViewById(R.id.LIOCP_STATUS));
				holder.noteView = ((TextView) convertView
						.findViewById(R.id.LIOCP_NOTE));
				holder.optionsLayout = ((LinearLayout) convertView
						.findViewById(R.id.l_options));
				holder.groupLayout = ((RelativeLayout) convertView
						.findViewById(R.id.LIOCP_GROUP));
				holder.headerLayout = ((RelativeLayout) convertView
						.findViewById(R.id.LIOCP_HEADER));
				holder.stateView = ((TextView) convertView
						.findViewById(R.id.WSOS_STORE_NAME));
				holder.shopNameView = ((TextView) convertView
						.findViewById(R.id.WSOS_STORE_SHOP_NAME));
				convertView.setTag(holder);
			}
			
			
		}
		// Filling uses the same groupName test as the layout choice, so only the holder fields of
		// the matching kind are touched; the other kind's fields are null here.
		CartProduct group = (CartProduct) this.groups.get(position);
		if (((CartProduct) this.groups.get(position)).groupName != null
				&& !this.equals(((CartProduct) this.groups.get(position)).groupName)) {
			holder.nameView.setText(group.groupName);

			// Price is the currency symbol followed by two decimals in the default locale, e.g.
			// 12.5 becomes the symbol plus "12.50".
			holder.priceView.setText(WeShopOrderCartView
					.getCurrencySymbol(this.view)
					+ String.format("%.2f", group.price));
			// The field keeps the line it shows, so that the watchers of the lines it showed before leave it alone.
			holder.quantityEdit.setTag(group);
			holder.quantityEdit.setText(String.valueOf(group.quantity));
			// A new touch listener is set on each bind so it carries this row's position,
			// replacing the one from the line the field showed before.
			holder.quantityEdit
					.setOnTouchListener(new OrderCartQuantityTouchListener(
							this, position));
			// The watcher of the line the field showed before is taken off, so one watcher stays.
			holder.quantityEdit.removeTextChangedListener(holder.quantityWatcher);
			holder.quantityWatcher = new OrderCartQuantityWatcher(this,
					group, holder.quantityEdit);
			holder.quantityEdit.addTextChangedListener(holder.quantityWatcher);

			// Focus is cleared first so a recycled field does not keep focus from its earlier
			// line; only the row at selectedPosition asks for it again.
			holder.quantityEdit.clearFocus();
			if (this.selectedPosition != -1
					&& this.selectedPosition == position) {
				holder.quantityEdit.requestFocus();
			}
		} else {
			holder.specView.setText(group.productName);
			// Count text is the quantity, the count string and two spaces, e.g. 3 gives "3", that
			// string, then "  ".
			holder.countView.setText(group.quantity
					+ this.activity.getResources().getString(R.string.count)
					+ "  ");
			holder.remarkView.setText(group.specText);
			holder.subtotalView.setText(group.status.getStatusText());
			// set once any checked option is found
			boolean hasChecked = false;
			// The shop name is taken from the first entry of shopInfos under the line's groupKey,
			// so that list must hold at least one entry whenever hasOptions is set.
			if (group.hasOptions) {
				holder.headerLayout.setVisibility(View.VISIBLE);
				holder.shopNameView.setText((this.view.shopInfos
						.get(Integer.valueOf(group.groupKey)))
						.get(0).shopName);
				holder.optionsLayout.setVisibility(View.VISIBLE);
				if ((this.view.cartOptions.get(group.groupKey))
						.size() > 0) {
					holder.groupLayout.setVisibility(View.VISIBLE);
					// Every option is visited, and the break in the switch leaves only the switch,
					// not the loop. With several checked options, the last one decides the state
					// text and the view's selected position.
					for (int j = 0; j < (this.view.cartOptions
							.get(group.groupKey)).size(); ++j) {
						CartItem item = (this.view.cartOptions
								.get(group.groupKey)).get(j);
						if (item.checked) {
							// Types 1 and 3 hide the option list and show the option's toPrice
							// amount with the equals or at-least text, then select item.index.
							// Type 0 asks for a choice, renders the shop infos into optionsLayout
							// and sets the selected position to -1. Any other type only counts as
							// checked.
							switch (item.type) {
							case 1:
								holder.optionsLayout
										.setVisibility(View.GONE);
								holder.stateView
										.setText(item.toPrice.amount
												+ this.activity
														.getResources()
														.getString(
																R.string.total_price_equals));
								WeShopOrderCartView
										.setSelectedPosition(
												this.view,
												item.index);
								hasChecked = true;
								break;
							case 3:
								holder.optionsLayout
										.setVisibility(View.GONE);
								holder.stateView
										.setText(item.toPrice.amount
												+ this.activity
														.getResources()
														.getString(
																R.string.total_price_at_least));
								WeShopOrderCartView
										.setSelectedPosition(
												this.view,
												item.index);
								hasChecked = true;
								break;
							case 0:
								holder.stateView
										.setText(this.activity
												.getResources()
												.getString(
														R.string.please_select));
								holder.optionsLayout
										.setVisibility(View.VISIBLE);
								this.view
										.renderOptions(
												this.view.shopInfos
														.get(Integer
																.valueOf(group.groupKey)),
												holder.optionsLayout);
								WeShopOrderCartView
										.setSelectedPosition(
												this.view, -1);
								hasChecked = true;
								break;
							default:
								hasChecked = true;
								break;
							}
						}
					}
				} else {
					holder.groupLayout.setVisibility(View.GONE);
				}
				// With no checked option, including an empty option list, the shop info count
				// decides. More than one entry shows the please-select text and renders the
				// entries; exactly one shows the free text.
				if (!hasChecked) {
					if (this.view.shopInfos.get(group.groupKey).size() > 1) {
						holder.stateView
								.setText(this.activity
										.getResources()
										.getString(
												R.string.please_select));
						this.view.renderOptions(
								this.view.shopInfos.get(Integer
										.valueOf(group.groupKey)),
								holder.optionsLayout);
					}else{
						holder.stateView
						.setText(this.activity
								.getResources()
								.getString(
										R.string.free));
					}
					
				}
			} else {
				// Lines without options hide all three layouts, because a recycled row may still
				// show them from a line that had options.
				holder.optionsLayout.setVisibility(View.GONE);
				holder.headerLayout.setVisibility(View.GONE);
				holder.groupLayout.setVisibility(View.GONE);
			}
			// The listener is replaced on every bind, so a tap always refers to the line the row
			// shows now.
			holder.groupLayout.setOnClickListener(new CartGroupClickListener(
					this, group));
			
			// Note and status views are shown only for a non-zero flag and hidden otherwise. Both
			// are set on each bind so a recycled row drops the previous line's note and status.
			if (group.hasNote == 0) {
				holder.noteView.setVisibility(View.GONE);
			} else {
				holder.noteView.setVisibility(View.VISIBLE);
				
				holder.noteView.setText(group.note);
			}
			if (group.hasStatus == 0) {
				holder.statusView.setVisibility(View.GONE);
			} else {
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setText(group.statusLabel);
			}
		}
		return convertView;
	}
}
