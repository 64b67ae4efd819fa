/*
 * Adapter that picks one of three row layouts per coupon. A type 1 or 3 coupon with recordId 0
 * gets coupon_list_item_1, a type 2 coupon with recordId 0 gets coupon_list_item_3, and any coupon
 * with another recordId gets coupon_list_item_2, which has use and delete buttons. Each layout has
 * its own holder class stored as the view's tag. getView reuses a recycled view only when its tag
 * is the wanted holder and otherwise inflates anew. The list is kept as passed, not copied.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.MyCouponActivity;
import cn.zhui.client3515053.R;

import java.util.ArrayList;

public final class MyCouponListAdapter extends BaseAdapter {
	/**
	 * Raw list; getView casts each element to CouponItem, so any other element type throws
	 * ClassCastException.
	 */
	private ArrayList coupons;

	/**
	 * Supplies the validity strings and the icons, while the coupon_type2 and use_time formats
	 * come from the activity's resources.
	 */
	private Context context;

	private LayoutInflater inflater;

	final MyCouponActivity activity;

	public MyCouponListAdapter(MyCouponActivity activity,
			Context context, ArrayList coupons) {
		this.activity = activity;
		this.coupons = coupons;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public final int getCount() {
		return coupons.size();
	}

	public final Object getItem(int position) {
		return coupons.get(position);
	}

	public final long getItemId(int position) {
		// The position doubles as the id, so a row's id changes when rows before it are added or
		// removed.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		CouponItem coupon = (CouponItem) coupons.get(position);
		// A coupon type other than 1, 2 or 3 matches no case, and convertView is returned as it
		// was passed in.
		switch (coupon.type) {

		case 1:
		case 3:

			// recordId 0 selects the simple card; any other value selects the record layout with a
			// count and buttons.
			if (coupon.recordId == 0) {
				CouponHolder holder;
				// Rows of different layouts can be recycled into each other, so the instanceof
				// check keeps a view holding another holder type from being cast here.
				if (convertView == null
						|| convertView.getTag() == null
						|| !(convertView.getTag() instanceof CouponHolder)) {

					holder = new CouponHolder(activity);

					convertView = this.inflater.inflate(R.layout.coupon_list_item_1, null);
					holder.icon = (ImageView) convertView.findViewById(R.id.icon);
					holder.title = (TextView) convertView.findViewById(R.id.title);
					holder.info = (TextView) convertView.findViewById(R.id.info);
					holder.detail = (TextView) convertView.findViewById(R.id.detail);
					holder.validity = (TextView) convertView.findViewById(R.id.validity);

					convertView.setTag(holder);
				} else {
					holder = (CouponHolder) convertView.getTag();
				}

				holder.title.setText(coupon.title);

				// A null value clears the info text, so a recycled row does not keep the previous
				// coupon's amount.
				if (coupon.value != null) {
					holder.info.setText(coupon.value.getDisplayText());
				} else {
					holder.info.setText("");
				}

				// Visibility is set in both branches because a recycled row may arrive with the
				// line hidden or shown.
				if (coupon.condition != null) {
					holder.detail.setVisibility(View.VISIBLE);
					holder.detail.setText(String.format(activity.getResources().getString(R.string.coupon_type2), coupon.condition.text));
				} else {
					holder.detail.setVisibility(View.GONE);
				}

				// When hasPeriod is true, startDate and endDate must be non-null. Each '-' in them
				// becomes '.', and a single '-' joins start to end.
				if (coupon.hasPeriod) {
					holder.validity.setText(context.getResources().getString(R.string.coupon_validity) + coupon.startDate.replace("-", ".") + "-" + coupon.endDate.replace("-", "."));
				} else {
					holder.validity.setText(context.getResources().getString(R.string.coupon_validity) + context.getResources().getString(R.string.endless));
				}

				// Types 1 and 3 share this layout and differ only in the icon.
				if (coupon.type == 1) {
					holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_coupon_venus3));
				} else if (coupon.type == 3) {
					holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_coupon_shake));
				}
			} else {

				CouponDetailHolder couponDetailHolder;
				if (convertView == null || convertView.getTag() == null
						|| !(convertView.getTag() instanceof CouponDetailHolder)) {

					couponDetailHolder = new CouponDetailHolder(activity);

					convertView = inflater.inflate(R.layout.coupon_list_item_2, null);
					couponDetailHolder.icon = ((ImageView) convertView.findViewById(R.id.icon));
					couponDetailHolder.title = ((TextView) convertView.findViewById(R.id.title));
					couponDetailHolder.info = ((TextView) convertView.findViewById(R.id.info));
					couponDetailHolder.detail = ((TextView) convertView.findViewById(R.id.detail));
					couponDetailHolder.count = ((TextView) convertView.findViewById(R.id.cnt));
					couponDetailHolder.useButton = ((TextView) convertView.findViewById(R.id.use_btn));
					couponDetailHolder.deleteButton = ((TextView) convertView.findViewById(R.id.delete_btn));
					couponDetailHolder.hint = ((TextView) convertView.findViewById(R.id.use));

					convertView.setTag(couponDetailHolder);
				} else {
					couponDetailHolder = (CouponDetailHolder) convertView.getTag();
				}
				// Set visible again because type 2 record rows hide info in this same layout, and
				// recycling can hand that view over.
				couponDetailHolder.info.setVisibility(View.VISIBLE);
				couponDetailHolder.title.setText(coupon.title);
				if (coupon.type == 1) {
					couponDetailHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_coupon_venus3));
				} else if (coupon.type == 3) {
					couponDetailHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_coupon_shake));
				}
				if (coupon.value != null) {
					couponDetailHolder.info.setText(coupon.value.getDisplayText());
				} else {
					couponDetailHolder.info.setText("");
				}
				// The use_time format takes useTime first, then useInfo.
				couponDetailHolder.detail.setText(String.format(activity.getResources().getString(R.string.use_time), coupon.useTime, coupon.useInfo));
				// A null or empty countText clears the count, so a recycled row shows no stale
				// number.
				if (coupon.countText != null && !coupon.countText.equals(""))
					couponDetailHolder.count.setText(coupon.countText);
				else
					couponDetailHolder.count.setText("");

				if (coupon.condition != null) {
					couponDetailHolder.hint.setVisibility(View.VISIBLE);
					couponDetailHolder.hint.setText(String.format(activity.getResources().getString(R.string.coupon_type2), coupon.condition.text));
				} else {
					couponDetailHolder.hint.setVisibility(View.GONE);
				}
				// New listeners on every bind make the buttons act on this row's coupon, not on
				// the one the recycled view showed before.
				couponDetailHolder.useButton.setOnClickListener(new CouponPrimaryActionListener(this, coupon));

				couponDetailHolder.deleteButton.setOnClickListener(new CouponSecondaryActionListener(this, coupon));
			}
			break;

		case 2:

			if (coupon.recordId == 0) {

				CouponSimpleHolder couponSimpleHolder;
				if (convertView == null
						|| convertView.getTag() == null
						|| !(convertView.getTag() instanceof CouponSimpleHolder)) {

					couponSimpleHolder = new CouponSimpleHolder(activity);

					convertView = inflater.inflate(R.layout.coupon_list_item_3, null);
					couponSimpleHolder.icon = ((ImageView) convertView.findViewById(R.id.icon));
					couponSimpleHolder.title = ((TextView) convertView.findViewById(R.id.title));
					couponSimpleHolder.validity = ((TextView) convertView.findViewById(R.id.validity));

					convertView.setTag(couponSimpleHolder);
				} else {
					couponSimpleHolder = (CouponSimpleHolder) convertView.getTag();
				}
				couponSimpleHolder.title.setText(coupon.title);
				// Type 2 uses one icon whether or not it has a period.
				couponSimpleHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_coupon_wilmann));
				if (coupon.hasPeriod) {
					couponSimpleHolder.validity.setText(context.getResources().getString(R.string.coupon_validity) + coupon.startDate.replace("-", ".") + "-" + coupon.endDate.replace("-", "."));
				} else {
					couponSimpleHolder.validity.setText(context.getResources().getString(R.string.coupon_validity) + context.getResources().getString(R.string.endless));
				}

			} else {

				CouponDetailHolder couponDetailHolder;
				if (convertView == null || convertView.getTag() == null
						|| !(convertView.getTag() instanceof CouponDetailHolder)) {

					couponDetailHolder = new CouponDetailHolder(activity);

					convertView = inflater.inflate(R.layout.coupon_list_item_2, null);
					couponDetailHolder.icon = ((ImageView) convertView.findViewById(R.id.icon));
					couponDetailHolder.title = ((TextView) convertView.findViewById(R.id.title));
					couponDetailHolder.info = ((TextView) convertView.findViewById(R.id.info));
					couponDetailHolder.detail = ((TextView) convertView.findViewById(R.id.detail));
					couponDetailHolder.count = ((TextView) convertView.findViewById(R.id.cnt));
					couponDetailHolder.useButton = ((TextView) convertView.findViewById(R.id.use_btn));
					couponDetailHolder.deleteButton = ((TextView) convertView.findViewById(R.id.delete_btn));
					couponDetailHolder.hint = ((TextView) convertView.findViewById(R.id.use));

					convertView.setTag(couponDetailHolder);
				} else {
					couponDetailHolder = (CouponDetailHolder) convertView.getTag();
				}
				// Type 2 record rows hide both the condition hint and the value line.
				couponDetailHolder.hint.setVisibility(View.GONE);
				couponDetailHolder.info.setVisibility(View.GONE);
				couponDetailHolder.title.setText(coupon.title);
				couponDetailHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_coupon_wilmann));
				if (coupon.value != null)
					couponDetailHolder.info.setText(coupon.value.getDisplayText());
				couponDetailHolder.detail.setText(String.format(activity.getResources().getString(R.string.use_time), coupon.useTime, coupon.useInfo));
				if (coupon.countText != null && !coupon.countText.equals(""))
					couponDetailHolder.count.setText(coupon.countText);
				else
					couponDetailHolder.count.setText("");

				// Type 2 record rows take the Alt listeners instead of the ones used for types 1
				// and 3.
				couponDetailHolder.useButton.setOnClickListener(new CouponPrimaryActionListenerAlt(this, coupon));

				couponDetailHolder.deleteButton.setOnClickListener(new CouponSecondaryActionListenerAlt(this, coupon));
			}
			break;
		}

		return convertView;
	}
}
