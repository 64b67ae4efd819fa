/*
 * Supplies album thumbnails to a list or grid from the image list held by a WeShopAlbumView,
 * reading that list through static accessors on every call so rows follow its current contents.
 * Each row view is inflated once and keeps its ImageView in the view tag for reuse. Each bound row
 * also gets a click listener that removes the image at that row's position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopAlbumView;

public final class AlbumAdapter extends BaseAdapter {
	final WeShopAlbumView albumView;
	public AlbumAdapter(final WeShopAlbumView weshopAlbumView) {
		this.albumView = weshopAlbumView;
	}

	@Override
	public final Object getItem(final int position) {
		return WeShopAlbumView.getImages(this.albumView).get(position);
	}

	@Override
	public final int getCount() {
		// Reports one fewer than the list size, so the last entry of the image list is never
		// rendered as a row; a list of 4 entries shows 3 rows.
		return WeShopAlbumView.getImages(this.albumView).size() - 1;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View view = convertView;
		ImageView imageView = null;
		AlbumImage image = WeShopAlbumView.getImages(this.albumView).get(
				position);
		// For a null entry nothing is inflated or bound, and convertView is returned as given.
		if (image != null) {
			// A recycled view without a tag is treated like no view at all, so the tag can be
			// relied on to hold the ImageView below.
			if (convertView == null || convertView.getTag() == null) {
				LayoutInflater inflater = LayoutInflater
						.from(WeShopAlbumView.getActivity(this.albumView));
				view = inflater.inflate(R.layout.weshop_album_item,
						null);
				imageView = (ImageView) 
						view.findViewById(R.id.albumimage);

				view.setTag(imageView);
			} else {
				imageView = (ImageView) view.getTag();
			}

			// Only entries of type 1 have their path loaded into the ImageView; other types keep
			// whatever the inflated or recycled view shows.
			if (image.type == 1) {
				WeShopAlbumView.getActivity(this.albumView).imageLoader.loadImage(
						WeShopAlbumView.getActivity(this.albumView), image.path + "", imageView,
						null, 0, 0, null, 5);
			}

			// A new listener is attached on every bind so the captured position matches the row a
			// recycled view now shows.
			view.setOnClickListener(new AlbumDeleteListener(this, position));
		}

		return view;
	}
}
