/*
 * Handles a choice in a list dialog built from a load result. An index below the item count opens
 * that item. The slot just past the last item starts another background load of the content view,
 * unless the result is marked as ended.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3515053.view.ContentShowView;

public final class ContentShowActionClickListener implements DialogInterface.OnClickListener {
	private ContentShowView view;
	private LoadResult actionInfo;
	private Context context;
	private CharSequence[] items;

	public ContentShowActionClickListener(ContentShowView contentshowview,
			LoadResult actionInfo, Context context, CharSequence[] items) {
		this.view = contentshowview;
		this.actionInfo = actionInfo;
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which < this.actionInfo.items.size())
			ItemOpener.open(context, this.actionInfo.items.get(which), null);
		else if ((which == this.actionInfo.items.size()) && (!this.actionInfo.isEnd)) {
			new Thread(this.view.loadContent).start();
		}
	}
}
