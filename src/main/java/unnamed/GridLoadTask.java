/*
 * Background Runnable that fetches one page of the grid's list using the grid's query, page and
 * extra value, and stores the result on the grid. An unsuccessful status is passed to
 * GridResultTask on the grid's handler, and a success triggers the grid's refresh. A thrown
 * exception dismisses progress, clears the loading flag and posts GridErrorDialog.
 */
package unnamed;

import cn.zhui.client3515053.view.CListGridView;

/**
 * Grid加载数据的子线程
 * 
 */
public final class GridLoadTask implements Runnable{
	
	final CListGridView gridView;
	
	public GridLoadTask(CListGridView gridView){
		this.gridView = gridView;
	}

	@Override
	public final void run() {
		// On the success path this method leaves the flag set, and GridRefreshTask clears it after
		// updating the views.
		CListGridView.setLoading(gridView, true);
		try {
			CListGridView.setListResult(gridView,
					ApiClient.fetchList(CListGridView.getBaseActivity(gridView), CListGridView.getQuery(gridView),"",CListGridView.getPage(gridView),0,CListGridView.getExtra(gridView)));
			// The first-load flag is cleared once any response arrives, whether or not its status
			// is successful.
			CListGridView.setFirstLoad(gridView, false);
			if(!CListGridView.getListResult(gridView).status.success){
				//回调，接口调用失败
				LoadResult result = CListGridView.getListResult(gridView).status;
				String text = CListGridView.getListResult(gridView).status.message;
				CListGridView.getHandler(gridView).post(new GridResultTask(this,result,text));
			}else{
				//刷新列表显示的View
				CListGridView.refreshView(gridView);
			}
		} catch (Exception e) {
			CListGridView.getProgressDialog(gridView).dismiss();
			CListGridView.setLoading(gridView, false);
			
			//提示出错，调用GridErrorDialog类
			CListGridView.getHandler(gridView).post(new GridErrorDialog(this,e));
		}
	}
	
}
