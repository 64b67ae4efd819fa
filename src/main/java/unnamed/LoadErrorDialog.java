/*
 * HtmlLoadTask posts this to the UI handler when loading throws. It shows the exception message in
 * a dialog whose retry and cancel listeners hold this object, and cancel finishes the page's
 * activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.CommodityDetailPageView;

final class LoadErrorDialog implements Runnable {

	final HtmlLoadTask task;
	private Exception error;

	LoadErrorDialog(HtmlLoadTask task, Exception e) {
		this.task = task;
		this.error = e;
	}

	@Override
	public final void run() {
		try {
			new AlertDialog.Builder(CommodityDetailPageView.getActivity(this.task.page))
					.setIcon(R.drawable.nw)
					.setTitle(R.string.exit)
					.setMessage(this.error.getMessage())
					.setPositiveButton(R.string.retry,
							new LoadErrorRetryListener(this))
					.setNegativeButton(R.string.cancel1,
							new ErrorCancelListener(this)).show();
		} catch (Exception e) {
			// A failure to show the dialog is only printed.
			e.printStackTrace();
		}
	}
}
