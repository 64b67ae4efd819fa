/*
 * Scroll handler that starts loading the next list page when the last row comes into view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.CListView;

public final class ListScrollListener implements ScrollListener{
	
	private CListView view;
	
	public ListScrollListener(CListView view){
		this.view = view;
	}

	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// There is nothing to page when every row already fits on screen.
		if (visibleItemCount >= totalItemCount) {
			return;
		}
		// It proceeds only at the bottom and only when the first visible row differs from the last
		// trigger, so repeated callbacks at one position start one load. For example, first 10,
		// visible 5, total 15 triggers once.
		if (firstVisibleItem + visibleItemCount != totalItemCount
				|| firstVisibleItem == CListView.getLastFirstVisible(view)) {
			return;
		}
		CListView.setLastFirstVisible(view,firstVisibleItem);
		if(CListView.getPage(view) < CListView.getPageCount(view) && !CListView.isLoading(view)){
			CListView.setLoaded(view,false);
			CListView.beforeLoadMore(view);
			CListView.getFooterView(view).setVisibility(View.VISIBLE);
			new Thread(CListView.getLoadTask(view)).start();
		}
	}

}
