/*
 * Cancelling the load error dialog finishes the detail page's activity, which it reaches through
 * the dialog's HtmlLoadTask and its page.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.CommodityDetailPageView;

final class ErrorCancelListener implements DialogInterface.OnClickListener {

	private LoadErrorDialog owner;

	ErrorCancelListener(LoadErrorDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CommodityDetailPageView.getActivity(this.owner.task.page).finish();
	}

}
