/*
 * Looks the action up from the task's page at click time, so it opens whatever secondary action
 * the page holds then, not at bind time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.CommodityDetailPageView;

/**
 * Opens the secondary action as stored on the page when clicked.
 */
final class SecondaryButtonClickListener implements View.OnClickListener {

	private DetailBindTask owner;

	SecondaryButtonClickListener(DetailBindTask task) {
		this.owner = task;
	}

	@Override
	public final void onClick(View view) {
		ItemOpener.open(this.owner.activity, CommodityDetailPageView
				.getSecondaryAction(this.owner.page), null);
	}
}
