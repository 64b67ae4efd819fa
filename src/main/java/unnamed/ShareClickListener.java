/*
 * Opens the share screen for the bound commodity, passing the page's action item, the commodity
 * title and the first picture URL.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.ShareActivity;
import cn.zhui.client3515053.view.CommodityDetailPageView;

final class ShareClickListener implements View.OnClickListener {

	private DetailBindTask owner;

	ShareClickListener(DetailBindTask task) {
		this.owner = task;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(
				CommodityDetailPageView.getActivity(this.owner.page),
				ShareActivity.class);
		intent.putExtra("ActionItem", CommodityDetailPageView
				.getActionItem(this.owner.page));
		intent.putExtra("Title", this.owner.data.commodity.title);
		// An empty picture array sends an empty image URL; for example, a length of 0 gives "".
		intent
				.putExtra(
						"ImageURL",
						this.owner.data.commodity.pictures.length > 0 ? this.owner.data.commodity.pictures[0]
								: "");
		CommodityDetailPageView.getActivity(this.owner.page)
				.startActivity(intent);
	}
}
