/*
 * Runs on the UI thread after comments are fetched. It closes the progress dialog, sets the filter
 * icon to match the self-only flag (the mine icon when set, the all icon otherwise) and redraws
 * the comment list.
 */
package unnamed;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopCommentListView;

final class CommentFetchDone implements Runnable {
    private CommentFetchTask fetchTask;

    CommentFetchDone(CommentFetchTask fetchTask) {
	this.fetchTask = fetchTask;
    }

    @Override
    public void run() {
	WeShopCommentListView.getProgressDialog(fetchTask.listView).dismiss();

	if (WeShopCommentListView.isSelfOnly(fetchTask.listView)) {
	    WeShopCommentListView
		    .getToggleImage(fetchTask.listView)
		    .setImageDrawable(
			    WeShopCommentListView.getHostContext(fetchTask.listView)
				    .getResources().getDrawable(
					    R.drawable.filter_mine));
	} else {
	    WeShopCommentListView
		    .getToggleImage(fetchTask.listView)
		    .setImageDrawable(
			    WeShopCommentListView.getHostContext(fetchTask.listView)
				    .getResources().getDrawable(
					    R.drawable.filter_all));
	}

	// The comment list is refilled before this runs, so the adapter only needs a redraw.
	WeShopCommentListView.getAdapter(fetchTask.listView).notifyDataSetChanged();
    }
}
