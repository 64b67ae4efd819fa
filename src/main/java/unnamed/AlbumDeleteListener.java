/*
 * Handles a tap on an album thumbnail by removing that image from the album view's list. For type
 * 1 entries it first clears the selection flag of each gallery path equal to the removed entry's
 * path, so the gallery no longer shows it as chosen. It then updates the stored count, the "n/9"
 * label and both adapters.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopAlbumView;

final class AlbumDeleteListener implements View.OnClickListener {

	private AlbumAdapter adapter;
	private int position;

	AlbumDeleteListener(final AlbumAdapter adapter, final int position) {

		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		// 点击删除
		if (WeShopAlbumView.getImages(this.adapter.albumView).get(this.position).type == 1) {
			for (int bIndex = 0; bIndex < WeShopAlbumView.getGalleryState(this.adapter.albumView).paths
					.size(); bIndex++) {
				// Paths are compared as strings through concatenation with "", and every matching
				// index is cleared, not just the first.
				if ((WeShopAlbumView.getGalleryState(this.adapter.albumView).paths.get(bIndex) + "")
						.equals(WeShopAlbumView.getImages(this.adapter.albumView)
								.get(this.position).path)) {
					WeShopAlbumView.getGalleryState(this.adapter.albumView).selected.set(bIndex,
							false);
				}
			}
			WeShopAlbumView.getGalleryAdapter(this.adapter.albumView).notifyDataSetChanged();
		}
		
		// Removal comes after the gallery lookup because that lookup reads the entry at this
		// position; the count is read after removal, so 5 entries (4 shown) become 4 entries and
		// the label reads 3/9.
		WeShopAlbumView.getImages(this.adapter.albumView).remove(position);
		WeShopAlbumView.setImageCount(this.adapter.albumView,
				this.adapter.getCount());
		WeShopAlbumView.getCountText(this.adapter.albumView).setText(
				this.adapter.getCount() + "/9");
		WeShopAlbumView.getAlbumAdapter(this.adapter.albumView).notifyDataSetChanged();
	}

}
