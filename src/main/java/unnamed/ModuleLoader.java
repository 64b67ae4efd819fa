/*
 * Loads module data on a worker thread through ApiClient and routes the outcome. A success hands
 * off to the page view's data-loaded step and dismisses the progress dialog. An unsuccessful
 * status is posted to the handler for display. An exception clears the loading flag, dismisses the
 * progress dialog and posts an error dialog offering retry.
 */
package unnamed;

import cn.zhui.client3515053.view.ModulePageView;

public final class ModuleLoader implements Runnable {

	final ModulePageView view;
	public ModuleLoader(final ModulePageView viewInner) {
		this.view = viewInner;
	}
	
	/**
	 * 加载数据
	 */
	@Override
	public final void run() {
		try {
			// A run while the loading flag is set returns without loading.
			if (!ModulePageView.isLoading(this.view)) {
				ModulePageView.setLoading(this.view, true);

				// load moduleitem info
				ModulePageView.setModuleData(this.view, ApiClient
						.loadModule(ModulePageView.getActivity(this.view),
								ModulePageView.getRequestId(this.view),
								ModulePageView.getRequestParams(this.view)));

				if (!ModulePageView.getModuleData(this.view).status.success) {
					LoadResult loadResult = ModulePageView.getModuleData(view).status;

					ModulePageView.getHandler(this.view).post(
							new ModuleLoadResultPoster(this, loadResult));
				} else {
					ModulePageView.onDataLoaded(this.view);

					// force progressdialog dismiss
					ModulePageView.getProgressDialog(this.view).dismiss();
				}
			}
		} catch (Exception e) {
			// Clearing the flag on failure lets a later retry pass the loading check above.
			e.printStackTrace();

			ModulePageView.setLoading(this.view, false);

			// force progressdialog dismiss
			ModulePageView.getProgressDialog(this.view).dismiss();

			ModulePageView.getHandler(this.view).post(new ModuleErrorDialog(this, e));
		}
	}
}
