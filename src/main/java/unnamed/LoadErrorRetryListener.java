/*
 * Reaches the detail page through owner.task.page, so the page's progress dialog and load task
 * must exist when Retry is tapped. Which button was pressed is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.CommodityDetailPageView;

final class LoadErrorRetryListener implements DialogInterface.OnClickListener {

	private LoadErrorDialog owner;

	LoadErrorRetryListener(LoadErrorDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Retry shows the progress dialog again and runs the page's load task on a new thread.
		CommodityDetailPageView.getProgressDialog(this.owner.task.page).show();
		new Thread(CommodityDetailPageView.getLoadTask(this.owner.task.page)).start();
	}

}
