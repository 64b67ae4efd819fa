/*
 * Fetches one page of list items for the list view's action and stores the result on the list
 * view. A failed status posts a failure toast. A successful non-empty result takes the current
 * page and page count from the server's page info and asks the list view to update. An empty
 * success changes nothing, and exceptions post an error toast.
 */
package unnamed;

import cn.zhui.client3515053.view.MListView;

public final class MListViewFetchTask implements Runnable {
	final MListView listView;

	public MListViewFetchTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		try {
			MListView.setResult(this.listView, ApiClient.fetchList(MListView.getActivity(this.listView), MListView.getActionItem(this.listView).actionParam,
					MListView.getCurrentPage(this.listView), 20));
			if (!MListView.getResult(this.listView).status.success) {
				MListView.getUiHandler(this.listView).post(new MListViewFailureToast(this));
			} else {
				if (MListView.getResult(this.listView).items.size() > 0) {
					if (MListView.getResult(this.listView).pageInfo != null) {
						MListView.setCurrentPage(this.listView, MListView.getResult(this.listView).pageInfo.currentPage);
						MListView.setPageCount(this.listView, MListView.getResult(this.listView).pageInfo.pageCount);
						// isLastPage is set only when the server reports page info. For example,
						// page 3 of 3 is the last page.
						if (MListView.getCurrentPage(this.listView) == MListView.getPageCount(this.listView))
							MListView.getListView(this.listView).isLastPage = true;
						else
							MListView.getListView(this.listView).isLastPage = false;
					}
					MListView.postUpdate(this.listView);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			MListView.getUiHandler(this.listView).post(new MListViewErrorToast(this, e));
		}
	}
}
