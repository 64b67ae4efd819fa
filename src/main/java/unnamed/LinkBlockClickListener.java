/*
 * Asks CommodityDetailPageView for the link action of the owner task's page at click time and
 * opens it from the task's activity. A null action makes ItemOpener do nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.CommodityDetailPageView;

/**
 * Opens the page's link action; attached to the link block's click view.
 */
final class LinkBlockClickListener implements View.OnClickListener {

	private DetailBindTask owner;

	LinkBlockClickListener(DetailBindTask task) {
		this.owner = task;
	}

	@Override
	public final void onClick(View view) {
		ItemOpener.open(this.owner.activity, CommodityDetailPageView
				.getLinkAction(this.owner.page), null);
	}
}
