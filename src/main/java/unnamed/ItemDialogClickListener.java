/*
 * Click handler for a list dialog whose entries are the result's items, possibly followed by one
 * extra entry that loads more.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3515053.view.CListGridView;

/**
 * 下拉菜单
 * 
 *
 */
public final class ItemDialogClickListener implements DialogInterface.OnClickListener{
	
	private CListGridView view;
	private LoadResult result;
	private Context context;
	private CharSequence items[];
	
	public ItemDialogClickListener(CListGridView view,LoadResult result,Context context,CharSequence items[]){
		this.view = view;
		this.result = result;
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// An index within the items opens that item. The index just past the last item starts the
		// load task, but only while the result is not at its end. For 3 items, which values 0 to 2
		// open an item and 3 loads more.
		if (which < result.items.size()) {
			ItemOpener.open(context, result.items
					.get(which), null);
		} else if (which == result.items.size() && !result.isEnd) {
			new Thread(CListGridView.getLoadTask(view)).start();
		}
	}

}
