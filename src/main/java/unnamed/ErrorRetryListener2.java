package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.CommodityDetailPageView;

final class ErrorRetryListener2 implements DialogInterface.OnClickListener {

	private LoadErrorDialog owner;

	ErrorRetryListener2(LoadErrorDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Retry shows the progress dialog again and runs the page's load task on a new thread.
		CommodityDetailPageView.getProgressDialog(this.owner.task.page).show();
		new Thread(CommodityDetailPageView.getLoadTask(this.owner.task.page)).start();
	}

}
