/*
 * Runs on the view's handler when a fetch returns a failed status: it gives the status to the view
 * and replaces the list's adapter with one text row holding the message.
 */
package unnamed;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;

final class CListFullResultRunnable implements Runnable {

	private CListFullFetchRunnable parent;
	private LoadResult result;
	private String text;
	
	CListFullResultRunnable(CListFullFetchRunnable parent, LoadResult result, String text){
		this.parent = parent;
		this.result = result;
		this.text = text;
	}
	
	@Override
	public final void run() {
		parent.view.setStatus(result);
         // Show the server's message as the only list row
         ArrayList list = new ArrayList();
         // NamedListAdapter maps each map's "text" key to the R.id.text view of the text_row
         // layout.
         HashMap map = new HashMap();
         map.put("text", text);
         list.add(map);
         NamedListAdapter adapter = new NamedListAdapter(CListFullView.getActivity(parent.view), list, R.layout.text_row, new String[] { "text" }, new int[] { R.id.text });
         CListFullView.getListView(parent.view).setAdapter(adapter);
	}

}
