/*
 * Fetches one page of content and hands the outcome to the UI through the view's handler. A run
 * that finds the loading flag set does nothing. Page 1 starts a fresh HTML buffer. A failed result
 * shows an action dialog instead. An exception clears the flag, dismisses the progress dialog and
 * posts an error task.
 */
package unnamed;

import cn.zhui.client3515053.view.ContentShowView;

public final class ContentShowLoadTask implements Runnable {
	final ContentShowView view;

	public ContentShowLoadTask(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			if (!view.loading) {
				ApiClient.log("ZhuiDebug", "screenwidth" + view.screenwidth + ":");
				view.loading = true;
				if (view.CurrentPage == 1)
					view.webcontent = new StringBuilder();
				int noOptimize = view.p.getInt("NoOptimize", 0);
				view.NightMode = view.p.getBoolean("NightMode", false);
				view.contentshowInfo = ApiClient.loadPage(view.context, view.ai.url,
						view.ai.navId, view.url, view.ai.actionParam, view.CurrentPage, noOptimize,
						view.NavID, view.Refresh, view.screenwidth, view.ai,
						"1".equals(view.Refresh));
				// Refresh is reset after each fetch, so only the first load after a refresh
				// request passes "1" and the true flag to loadPage.
				view.Refresh = "0";
				view.progressDialog.dismiss();
				ApiClient.log("ZhuiDebug", "EndLoadingHtml");
				if (!view.contentshowInfo.result.success){
					view.progressDialog.dismiss();
					LoadResult actionInfo = view.contentshowInfo.result;
					view.GetActionDialog(view.context, actionInfo);
				}
				else {
					view.mHandler.post(new ContentShowLoadSuccessTask(this));
					view.loading = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			view.loading = false;
			view.progressDialog.dismiss();
			view.mHandler.post(new ContentShowLoadErrorTask(this,
					e));
		}
	}
}
