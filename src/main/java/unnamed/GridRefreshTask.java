/*
 * Runnable that applies a fetched page to the grid. On reset it clears the old data, then shows or
 * updates the menu. It appends the page's GridItems or, when there are none, its ImageEntries, and
 * binds or refreshes the matching adapter. It ends by clearing the loading flag, passing the
 * result to the base activity and dismissing the progress dialog.
 */
package unnamed;

import cn.zhui.client3515053.view.CListGridView;

import java.util.ArrayList;

/**
 * 刷新列表显示的View
 * 
 *
 */
public final class GridRefreshTask implements Runnable{
	
	private CListGridView gridView;
	
	public GridRefreshTask(CListGridView gridView){
		this.gridView = gridView;
	}
	
	@Override
	public final void run() {
		if(CListGridView.isReset(gridView)){
			CListGridView.getGridItems(gridView).clear();
			CListGridView.getImageEntries(gridView).clear();
		}
		// With both lists empty, as after a reset, the menu is shown from scratch; otherwise the
		// existing menu is only updated.
		if(CListGridView.getGridItems(gridView).size() <= 0 && CListGridView.getImageEntries(gridView).size() <= 0){
			gridView.showMenu(CListGridView.getListResult(gridView).menuItems);
		}else{
			CListGridView.updateMenu(gridView, CListGridView.getListResult(gridView).menuItems);
		}
		// GridItems take precedence: ImageEntries are looked at only when the page has no
		// GridItems.
		if(CListGridView.getListResult(gridView).gridItems.size()>0){
			for(GridItem tempItem : CListGridView.getListResult(gridView).gridItems){
				(CListGridView.getGridItems(gridView)).add(tempItem);
			}
			// Pages after the first reuse the current adapter; if it is not a GridImageAdapter,
			// the cast exception is caught and the adapter is left as it was.
			if(CListGridView.getPage(gridView) > 1){
				try{
					GridImageAdapter gridAdapter = (GridImageAdapter)CListGridView.getGridView(gridView).getAdapter();
					gridAdapter.items = CListGridView.getGridItems(gridView);
					gridAdapter.notifyDataSetChanged();
				}catch(Exception e){}
			}else{
				// Page 1 gets a new adapter, which takes the grid's list when it is constructed.
				CListGridView.getGridView(gridView).setAdapter(new GridImageAdapter(gridView,CListGridView.getBaseActivity(gridView)));
			}
		}else{
			if(CListGridView.getListResult(gridView).imageEntries.size()>0){
				for(ImageEntry tempItem : CListGridView.getListResult(gridView).imageEntries){
					(CListGridView.getImageEntries(gridView)).add(tempItem);
				}
				if(CListGridView.getPage(gridView) > 1){
					try{
						GridItemAdapter gridAdapter = (GridItemAdapter)CListGridView.getGridView(gridView).getAdapter();
						gridAdapter.items = CListGridView.getImageEntries(gridView);
						gridAdapter.notifyDataSetChanged();
					}catch(Exception e){}
				}else{
					CListGridView.getGridView(gridView).setAdapter(new GridItemAdapter(gridView, CListGridView.getBaseActivity(gridView)));
				}
			}
		}
		CListGridView.setLoading(gridView, false);
		
		CListGridView.getBaseActivity(gridView).onListLoaded(CListGridView.getListResult(gridView));
		
		CListGridView.getProgressDialog(gridView).dismiss();
	}
	
}
