/*
 * Pages a CListGridImgTxtView as it scrolls: once the last row is visible, it advances the page,
 * shows the loading dialog and fetches that page on a new thread.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3515053.view.CListGridImgTxtView;

public final class CListGridScrollListener implements AbsListView.OnScrollListener {

	private CListGridImgTxtView view;
	
	public CListGridScrollListener(CListGridImgTxtView view) {
		this.view = view;
	}
	@Override
	public final void onScroll(AbsListView listView, int firstVisiblePosition,int visibleCount, int totalCount) {
        // Reached the end of the list: fetch the next page unless one is loading
        if ((visibleCount < totalCount)
        		&& (firstVisiblePosition + visibleCount) == totalCount 
        		&& CListGridImgTxtView.getLastFirstVisible(view) != firstVisiblePosition
        		&& CListGridImgTxtView.getPage(view) < CListGridImgTxtView.getPageCount(view) 
        		&& !CListGridImgTxtView.isLoading(view)) {
				// Reached only when the list is longer than the screen, the last row shows, the
				// first visible row changed since the last fetch, pages remain and none is
				// loading; e.g. 20 rows, 8 visible from row 12. Recording the row stops repeated
				// callbacks fetching twice.
				CListGridImgTxtView.setLastFirstVisible(view,firstVisiblePosition);
                CListGridImgTxtView.setRefreshing(view, false);
                CListGridImgTxtView.nextPage(view);
                CListGridImgTxtView.getLoadingDialog(view).show();
                new Thread(CListGridImgTxtView.getFetchRunnable(view)).start();
        }
	}
	/**
	 * Scroll state is not used; paging depends only on the positions in onScroll.
	 */
	@Override
	public final void onScrollStateChanged(AbsListView listView, int scrollState) {
	}

}
