/*
 * Adapts the list view's link items to rows built from listitemlayout. A new row inflates the
 * layout once and caches its child views in a holder stored as the row's tag; a reused row reads
 * that holder back. Each bind shows or hides the icon, title and price by whether the item has
 * them, hides the other four fields and attaches a click listener.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.MListView;

import java.util.List;

public final class MListViewAdapter extends BaseListAdapter {
	final MListView listView;
	private BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * Package-visible so the update task can swap in a new list before notifying the adapter;
	 * count and item lookup both read from it.
	 */
	List items;

	public MListViewAdapter(MListView listView, BaseActivity baseactivity,
			ItemRenderer itemrenderer, List items) {
		super(baseactivity, itemrenderer, items);
		this.listView = listView;
		this.activity = baseactivity;
		this.inflater = LayoutInflater.from(baseactivity);
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// Row ids are just positions, so an item's id changes when items shift.
		return (long) i;
	}

	@Override
	protected final View getItemView(int position, View convertView, ViewGroup viewgroup) {
		MListViewHolder holder;
		LinkItem item;
		
		item = (LinkItem) items.get(position);
		if(convertView == null) {
			holder = new MListViewHolder(this.listView);
			convertView = inflater.inflate(R.layout.listitemlayout, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.subtitle);
			holder.priceView = (TextView) convertView.findViewById(R.id.price);
			holder.tagView = (TextView) convertView.findViewById(R.id.tag);
			holder.badgeIcon = (ImageView) convertView.findViewById(R.id.badge);
			holder.extraView = (TextView) convertView.findViewById(R.id.extra);
			convertView.setTag(holder);
		} else {
			holder = (MListViewHolder) convertView.getTag();
		}

		// An empty first image URL hides the icon, and the list must hold at least one URL because
		// get(0) on an empty list throws. Icons are requested at 95dp, converted to pixels, for
		// both width and height.
		if(!item.imageUrls.get(0).equals("")) {
			holder.icon.setVisibility(View.VISIBLE);
			int imagesize = DensityUtil.dipToPx(this.activity, 95.0F);
			String imgurl = ApiClient.getImageUrl(this.activity, item.imageUrls.get(0), imagesize, imagesize);
			this.activity.imageLoader.loadImage(this.activity, imgurl, holder.icon, this.activity.imageCache, imagesize, imagesize, null, 0);
		} else {
			holder.icon.setVisibility(View.GONE);
		}
		
		if(!item.title.equals("")) {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(Html.fromHtml(item.title));
		} else {
			holder.titleView.setVisibility(View.GONE);
		}
		
		if (item.price != null) {
			holder.priceView.setVisibility(View.VISIBLE);
			holder.priceView.setText(item.price.getDisplayText());
		} else {
			holder.priceView.setVisibility(View.GONE);
		}
		
		holder.subtitleView.setVisibility(View.GONE);
		holder.tagView.setVisibility(View.GONE);
		holder.badgeIcon.setVisibility(View.GONE);
		holder.extraView.setVisibility(View.GONE);
		// A new listener is set on every bind, so a recycled row opens the item it now shows, not
		// the previous one.
		convertView.setOnClickListener(new MListViewItemClickListener(this, item));
		return convertView;
	}
}
