/*
 * Click handler for an ImageEntry cell. It restarts the grid at page 1 with the query's category
 * set to the entry's category, and marks a reset so GridRefreshTask clears the old items. It then
 * shows progress and starts the load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.CListGridView;

final class GridItemClickListener implements View.OnClickListener{
	
	private GridItemAdapter adapter;
	private ImageEntry item;
	
	GridItemClickListener(GridItemAdapter adapter,ImageEntry item){
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		CListGridView.setPage(adapter.view,1);
		CListGridView.getQuery(adapter.view).categoryId = item.categoryId;
		CListGridView.setReset(adapter.view, true);
		CListGridView.getProgressDialog(adapter.view).show();
		new Thread(CListGridView.getLoadTask(adapter.view)).start();
	}

}
