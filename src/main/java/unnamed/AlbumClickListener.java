/*
 * Opens the album screen when the commodity picture is tapped. It passes the picture list stored
 * on the page, so the album shows the same images the detail page bound.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.AlbumActivity;
import cn.zhui.client3515053.view.CommodityDetailPageView;

final class AlbumClickListener implements View.OnClickListener {

	private DetailBindTask owner;

	AlbumClickListener(DetailBindTask task) {
		this.owner = task;
	}

	@Override
	public final void onClick(View view) {
		// The page's activity both builds and starts the intent, so the album opens on top of the
		// detail screen.
		Intent intent = new Intent(
				CommodityDetailPageView.getActivity(this.owner.page),
				AlbumActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("piclist", CommodityDetailPageView
				.getPictures(this.owner.page));
		CommodityDetailPageView.getActivity(this.owner.page)
				.startActivity(intent);
	}
}
