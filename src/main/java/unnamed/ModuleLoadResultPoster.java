/*
 * Carries an unsuccessful load status from ModuleLoader's worker thread to the page's handler,
 * where the page view shows it with its activity.
 */
package unnamed;

import cn.zhui.client3515053.view.ModulePageView;

final class ModuleLoadResultPoster implements Runnable {
	private LoadResult result;
	private ModuleLoader loader;
	
	ModuleLoadResultPoster(final ModuleLoader loaderInner,
			final LoadResult resultInner) {
		this.loader = loaderInner;
		this.result = resultInner;
	}

	@Override
	public final void run() {
		this.loader.view.showLoadResult(ModulePageView.getActivity(loader.view), result);
	}
}
