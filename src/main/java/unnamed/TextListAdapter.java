/*
 * Adapter that shows ActionItems as text rows with an optional arrow icon. The row at the grid's
 * selected index gets the selected colour. Clicking a row's title selects and loads its action
 * through TextItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.CListGridView;

import java.util.ArrayList;

/**
 * 
 * 
 * 基本属性由items（ArrayList），inflater构成
 *
 */
public final class TextListAdapter extends BaseAdapter {

	private ArrayList items;
	private LayoutInflater inflater;
	/**
	 * Package-visible so TextItemClickListener can reach the grid view.
	 */
	final CListGridView view;

	public TextListAdapter(CListGridView view,ArrayList actionItems) {
		this.view = view;
		this.items = actionItems;
		this.inflater = (LayoutInflater) (CListGridView.getBaseActivity(view))
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ActionItem item = (ActionItem) items.get(position);
		// A null entry returns convertView exactly as it was passed in.
		if (item == null) {
			return convertView;
		}
		TextItemHolder holder;
		// A recycled view without a holder tag is inflated anew, so every returned row carries a
		// TextItemHolder for this layout.
		if (convertView == null || convertView.getTag() == null) {
			holder = new TextItemHolder(this);
			convertView = inflater.inflate(R.layout.grid_text_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.grid_text_item);
			holder.iconView = (ImageView)convertView.findViewById(R.id.map_text_image);
			convertView.setTag(holder);
		} else {
			holder = (TextItemHolder) convertView.getTag();
		}
		// The colour is set on every bind, selected or not, because a recycled row keeps the
		// colour of the row it showed before.
		if (CListGridView.getSelectedIndex(view) == position) {
			holder.titleView.setTextColor(view.getResources().getColor(
					R.color.gridViewItemBackSelectedColor));
		} else {
			holder.titleView.setTextColor(view.getResources().getColor(
					R.color.gridViewItemBackColor));
		}
		// Icon types 10 and 11 pick the left and right arrows; any other type leaves the icon
		// unchanged, which on a recycled row is the previous item's icon.
		if(item.iconType == 10){
			holder.iconView.setImageResource(R.drawable.arrow_left);
		}else
		if(item.iconType == 11){
			holder.iconView.setImageResource(R.drawable.arrow_right);
		}
		holder.titleView.setText(item.title);
		// The listener is attached to the title view, not the whole row, and is replaced on each
		// bind.
		holder.titleView.setOnClickListener(new TextItemClickListener(this,item));
		return convertView;
	}
}
