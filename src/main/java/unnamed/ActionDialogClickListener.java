/*
 * Handles a choice in a list dialog whose entries are the loaded items, then a load-more entry,
 * then a final entry. Picking an item opens it, the entry after the items loads the next page on a
 * new thread behind a loading dialog, and the last entry finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.ActionView;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {

	private ActionView actionView;
	private LoadResult searchResult;
	private CharSequence[] choices;
	
	public ActionDialogClickListener(ActionView view,LoadResult result,CharSequence[] items) {
		actionView = view;
		searchResult = result;
		choices = items;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Indices below the item count map straight onto items; e.g. with 3 items, which 2 opens
		// the third one.
		if (which<searchResult.items.size()) {
			ItemOpener.open(ActionView.getActivity(actionView), searchResult.items.get(which), null);
		}
		// The entry right after the items loads the next page
		else if (which==searchResult.items.size()&&!searchResult.isEnd) {
			ActionView.getLoadingDialog(actionView).show();
			new Thread(ActionView.getLoadMoreRunnable(actionView)).start();
		}
		else if (which==choices.length-1){
			// When the list has ended, index items.size() skips the load branch and closes the
			// activity only if it is also the last choice.
			ActionView.getActivity(actionView).finish();
		}
	}

}
