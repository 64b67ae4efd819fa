/*
 * Click listener that passes the detail page's main action, read through
 * CommodityDetailPageView.getMainAction on the task's page, to ItemOpener with the task's
 * activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.CommodityDetailPageView;

/**
 * Opens the page's main action as stored at click time, not at binding time.
 */
final class MainButtonClickListener implements View.OnClickListener {

	private DetailBindTask owner;

	MainButtonClickListener(DetailBindTask task) {
		this.owner = task;
	}

	@Override
	public final void onClick(View view) {
		ItemOpener.open(this.owner.activity, CommodityDetailPageView
				.getMainAction(this.owner.page), null);
	}
}
