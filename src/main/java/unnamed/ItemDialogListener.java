/*
 * Handles a choice in the result list dialog. An index within the result's items opens that item.
 * The index just past them starts the page's load task on a new thread when the list is not at its
 * end.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3515053.view.CommodityDetailPageView;

public final class ItemDialogListener implements DialogInterface.OnClickListener {
	private CommodityDetailPageView page;
	private LoadResult data;
	private Context context;
	private CharSequence[] items;

	public ItemDialogListener(CommodityDetailPageView page,
			LoadResult result, Context context, CharSequence[] items) {
		this.page = page;
		this.data = result;
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// For example, with 5 items, choices 0 to 4 open items, 5 loads more unless isEnd is set,
		// and any other index does nothing.
		if (which < this.data.items.size()) {
			ActionItem item = this.data.items.get(which);
			ItemOpener.open(this.context, item, null);
		} else if (which == this.data.items.size() && !this.data.isEnd) {
			new Thread(CommodityDetailPageView.getLoadTask(this.page)).start();
		}
	}
}
