/*
 * Loads a person's detail page on a worker thread through ApiClient.loadPage and routes the
 * outcome the same way ModuleLoader does. A success renders the body HTML into the page, clears
 * the loading flag and dismisses the progress dialog. An unsuccessful status is posted to the
 * handler for display. An exception clears the flag, dismisses the dialog and posts an error
 * dialog with retry.
 */
package unnamed;

import cn.zhui.client3515053.view.PersonDetailPageView;

public final class PersonHtmlLoader implements Runnable {
	
	final PersonDetailPageView view;
	public PersonHtmlLoader(final PersonDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// A run while the loading flag is set returns at once.
		if (!PersonDetailPageView.isLoading(this.view)) {
			PersonDetailPageView.setLoading(this.view, true);
			ApiClient.log("ZhuiDebug", "StartLoadingHtml");
			try {
				// The request uses the person item's url, navId and actionParam with fixed
				// arguments, and passes the item itself as well.
				PersonDetailPageView.setDetail(this.view,
						ApiClient.loadPage(PersonDetailPageView.getActivity(this.view),
								PersonDetailPageView.getPersonItem(this.view).url,
								PersonDetailPageView.getPersonItem(this.view).navId, "",
								PersonDetailPageView.getPersonItem(this.view).actionParam, 1, 0, "", "", 200, PersonDetailPageView.getPersonItem(this.view),
								true));
				ApiClient.log("ZhuiDebug", "EndLoadingHtml");
				if (!PersonDetailPageView.getDetail(this.view).result.success) {
					LoadResult loadResult = PersonDetailPageView.getDetail(this.view).result;
					
					PersonDetailPageView.getHandler(this.view).post(new PersonLoadResultPoster(this, loadResult));
				} else {
					PersonDetailPageView.renderPage(this.view,
							PersonDetailPageView.getActivity(this.view),
							PersonDetailPageView.getDetail(this.view).body.html);

					PersonDetailPageView.setLoading(this.view, false);

					// force progressdialog dismiss
					PersonDetailPageView.getProgressDialog(this.view).dismiss();
				}
			} catch (Exception e) {
				// Clearing the flag here lets a later retry pass the loading check.
				e.printStackTrace();
				PersonDetailPageView.setLoading(this.view, false);
				// force progressdialog dismiss
				PersonDetailPageView.getProgressDialog(this.view).dismiss();

				PersonDetailPageView.getHandler(this.view).post(
						new PersonErrorDialog(this, e));
			}
		}
	}
}
