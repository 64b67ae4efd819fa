/*
 * Forwards an ActionCallback action to the person page's activity, handing it the detail object
 * the page view currently holds.
 */
package unnamed;

import cn.zhui.client3515053.view.PersonDetailPageView;

public final class PersonDetailCallback implements ActionCallback {

	private PersonDetailPageView view;
	public PersonDetailCallback(final PersonDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void onAction() {
		PersonDetailPageView.getActivity(this.view).onContentLoaded(PersonDetailPageView.getDetail(this.view));
	}
}
