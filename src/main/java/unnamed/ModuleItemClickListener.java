/*
 * Handles a choice in a list dialog built from a load result. Indexes inside the result's items
 * open that item, and the index just past the last item loads more on a new thread unless the
 * result says the list has ended.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3515053.view.ModulePageView;

public final class ModuleItemClickListener implements DialogInterface.OnClickListener {

	private ModulePageView view;
	private LoadResult result;
	private Context context;
	private CharSequence[] items;
	
	public ModuleItemClickListener(final ModulePageView view, final LoadResult result,
			final Context context, final CharSequence[] items) {
		this.view = view;
		this.result = result;
		this.context = context;
		this.items = items;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (which < this.result.items.size()) {
			ItemOpener.open(this.context,
					this.result.items.get(which), null);
		} else {
			// With 5 items, index 5 is the load-more entry; any higher index, or index 5 once
			// isEnd is set, does nothing.
			if (which == this.result.items.size() && !this.result.isEnd) {
				Thread th = new Thread(ModulePageView.getLoader(this.view));
				th.start();
			}
		}
	}
}
