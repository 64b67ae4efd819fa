/*
 * Carries an unsuccessful load status from PersonHtmlLoader's worker thread to the page's handler,
 * where the page view shows it with its activity.
 */
package unnamed;

import cn.zhui.client3515053.view.PersonDetailPageView;

final class PersonLoadResultPoster implements Runnable {
	private LoadResult result;
	private PersonHtmlLoader loader;
	
	PersonLoadResultPoster(final PersonHtmlLoader loader,
			final LoadResult result) {
		this.loader = loader;
		this.result = result;
	}
	
	@Override
	public final void run() {
		this.loader.view.showLoadResult(PersonDetailPageView.getActivity(loader.view), result);
	}
}
