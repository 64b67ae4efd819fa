/*
 * Feeds the detail page's gallery with thumbnails, using the gallery items stored on the page when
 * the adapter is built. Each cell is inflated from browse_thumb and reused through a
 * GalleryViewHolder kept in the view tag. Thumbnails load through the activity's image loader and
 * cache, and each cell gets a GalleryClickListener for the item it shows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.CommodityDetailPageView;

import java.util.ArrayList;

public final class ImageGalleryAdapter extends BaseAdapter {
	private ArrayList items;
	private LayoutInflater inflater;
	BaseActivity activity;

	public ImageGalleryAdapter(CommodityDetailPageView page, BaseActivity activity) {
		this.activity = activity;
		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// DetailBindTask stores these items on the page before it creates this adapter.
		this.items = CommodityDetailPageView.getGalleryItems(page);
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
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GalleryViewHolder holder;
		ImageItem2 item = (ImageItem2) this.items.get(position);
		// A null item returns the incoming convertView unchanged, which may itself be null.
		if (item != null) {
			// A recycled view without a holder tag is treated like a new one and inflated again.
			if (convertView == null || convertView.getTag() == null) {
				holder = new GalleryViewHolder(this, (byte) 0);
				convertView = this.inflater.inflate(R.layout.browse_thumb, null);
				holder.image = ((ImageView) convertView.findViewById(R.id.photo));//加载图片的imageView
				holder.name = ((TextView) convertView.findViewById(R.id.name));//加载图片名称
				convertView.setTag(holder);
			} else {
				holder = (GalleryViewHolder) convertView.getTag();
			}
			// An empty URL clears the image so a recycled cell does not keep the previous
			// thumbnail.
			if (!item.imageUrl.equals("")) {
				// Thumbnails are requested square at 96 dp converted by dipToPx.
				int size = DensityUtil.dipToPx(this.activity, 96.0F);
				this.activity.imageLoader.loadImage(this.activity,
						ApiClient.getImageUrl(this.activity, item.imageUrl, size, size),
						holder.image, this.activity.imageCache, size, size,
						null, 0);
			} else {
				holder.image.setImageDrawable(null);
			}
			// The name is reset to empty for the same reason.
			if (!item.name.equals("")) {
				holder.name.setText(item.name);
			} else {
				holder.name.setText("");
			}
			// A new listener is set on every bind so the cell opens the item it currently shows.
			convertView.setOnClickListener(new GalleryClickListener(this, item));
		}
		return convertView;
	}
}
