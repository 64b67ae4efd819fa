/*
 * Adapter for the option menu list. Each OptionItem becomes an inflated option_item row that shows
 * its label and an icon_menu drawable looked up by name. The row's click listener is chosen from
 * the item's itemId. Rows are recycled through an ItemViewHolder stored in the view tag. When the
 * activity's shiftMenuIcons flag is set, the icon names skip one number.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.OptionListActivity;
import cn.zhui.client3515053.R;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {

	/**
	 * Replaced by the list given to the constructor, so the adapter reads that same list object
	 * rather than a copy.
	 */
	ArrayList items = new ArrayList();
	final OptionListActivity activity;
	private LayoutInflater inflater;

	public OptionListAdapter(final OptionListActivity optionListActivity,
			Context context, ArrayList arrayList) {
		activity = optionListActivity;
		items = arrayList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// The id reported for a row is the item's itemId, not its position.
		return ((OptionItem) this.items.get(position)).itemId;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OptionItem item = (OptionItem) this.items.get(position);
		// A null entry skips all binding, and the incoming convertView, which may itself be null,
		// is returned unchanged.
		if (item != null) {
			ItemViewHolder holder;
			// A reused view without a tag is treated as missing and inflated again, so the holder
			// cast below only runs on views this adapter has tagged.
			if ((convertView == null) || (convertView.getTag() == null)) {
				holder = new ItemViewHolder(this);
				convertView = this.inflater.inflate(R.layout.option_item, null);
				holder.title = ((TextView) convertView.findViewById(R.id.item_title));
				holder.icon = ((ImageView) convertView.findViewById(R.id.item_icon));
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}

			holder.title.setText(item.label);

			// Normally the icon name matches the position, so position 2 loads icon_menu2.
			if (!activity.shiftMenuIcons) {
				holder.icon
						.setImageResource(DensityUtil.getDrawableId(activity, "icon_menu" + position));
			}else{
				// With shifting on, position 0 still loads icon_menu0, but positions 1 to 5 load
				// icon_menu2 to icon_menu6, so icon_menu1 is never used; positions above 5 set no
				// image here.
				switch(position){
				case 0:
					holder.icon
							.setImageResource(DensityUtil.getDrawableId(activity, "icon_menu" + position));
					break;
				case 1:
					holder.icon
							.setImageResource(DensityUtil.getDrawableId(activity, "icon_menu" + (position+1)));
					break;
				case 2:
					holder.icon
							.setImageResource(DensityUtil.getDrawableId(activity, "icon_menu" + (position+1)));
					break;
				case 3:
					holder.icon
							.setImageResource(DensityUtil.getDrawableId(activity, "icon_menu" + (position+1)));
					break;
				case 4:
					holder.icon
							.setImageResource(DensityUtil.getDrawableId(activity, "icon_menu" + (position+1)));
					break;
				case 5:
					holder.icon.setImageResource(DensityUtil.getDrawableId(activity, "icon_menu" + (position+1)));
					break;
				}
			}

			// Item ids 1 to 7 each get their own listener; any other id gets no click listener set
			// in this method.
			switch (item.itemId) {
			case 1:
				convertView.setOnClickListener(new OptionSelectListenerOne(this));
				break;
			case 2:
				convertView.setOnClickListener(new OpenSettingsClickListener(this));
				break;
			case 3:
				convertView.setOnClickListener(new OptionSelectListenerThree(this));
				break;
			case 4:
				convertView.setOnClickListener(new OptionSelectListenerFour(this));
				break;
			case 5:
				convertView.setOnClickListener(new OptionSelectListenerFive(this));
				break;
			case 6:
				convertView.setOnClickListener(new OptionSelectListenerSix(this));
				break;
			case 7:
				convertView.setOnClickListener(new OptionSelectListenerSeven(this));
				break;
			}

			// A new touch listener that carries the row position is attached on every bind,
			// replacing the previous one.
			convertView.setOnTouchListener(new OptionTouchListener(this, position));
			// This runs once for every bound row, even though it sets the background of the whole
			// list view.
			activity.listView.setBackgroundResource(R.drawable.group);
		}
		return convertView;
	}
}
