package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.CListFullView;

public final class CListFullScrollListener implements ScrollListener {

	private CListFullView view;
	
	public CListFullScrollListener(CListFullView view) {
		this.view = view;
	}
	
	@Override
	public final void onScroll(int firstVisibileItem, int visibleItemCount,	int totalItemCount) {
		// Reached the end of the list: fetch the next page unless one is loading
		if (visibleItemCount < totalItemCount
				&& (firstVisibileItem + visibleItemCount) == totalItemCount
				&& firstVisibileItem != CListFullView.getLastFirstVisible(view)) {
			// onScroll fires repeatedly at the bottom, so recording the first visible position
			// makes each position trigger once. E.g. 20 rows with 12 first and 8 visible gives 12
			// + 8 = 20.
			CListFullView.setLastFirstVisible(view, firstVisibileItem);
			if (CListFullView.getPage(view)< CListFullView.getPageCount(view)
					&& !CListFullView.isLoading(view)) {
				CListFullView.setRefreshing(view, false);
				CListFullView.nextPage(view);
				
				// Shows the footer while the next page loads.
				CListFullView.getFooter(view).setVisibility(View.VISIBLE);
				new Thread(CListFullView.getFetchRunnable(view)).start();
			}
		}
		
	}

}
