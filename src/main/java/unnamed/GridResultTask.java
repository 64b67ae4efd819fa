/*
 * Runnable posted to the grid's handler when the list call reports failure; it passes the failure
 * status to the grid's handleLoadFailure along with the base activity.
 */
package unnamed;

import cn.zhui.client3515053.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 处理接口调用失败
 * 
 *
 */
final class GridResultTask implements Runnable {
	
	/**
	 * Kept only to reach its gridView.
	 */
	private GridLoadTask loadTask;
	private LoadResult result;
	private String text;
	
	GridResultTask(GridLoadTask loadTask,LoadResult result,String text){
		this.loadTask = loadTask;
		this.result = result;
		this.text = text;
	}

	@Override
	public final void run() {
		loadTask.gridView.handleLoadFailure(CListGridView.getBaseActivity(loadTask.gridView),
				result);
		ArrayList actions = new ArrayList();
		HashMap item = new HashMap();
		item.put("text", text);
		actions.add(item);
	}
	
}
