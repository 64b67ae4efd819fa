package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.CommodityDetailPageView;

/**
 * Opens the page's link action; attached to the link block's click view.
 */
final class ImageClickListener implements View.OnClickListener {

	private DetailBindTask owner;

	ImageClickListener(DetailBindTask task) {
		this.owner = task;
	}

	@Override
	public final void onClick(View view) {
		ItemOpener.open(this.owner.activity, CommodityDetailPageView
				.getLinkAction(this.owner.page), null);
	}
}
