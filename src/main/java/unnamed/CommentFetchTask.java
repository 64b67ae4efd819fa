package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopCommentListView;

import java.util.ArrayList;

/**
 * Fetches page 1 with 20 comments per page, turning the self=1 filter on or off on each run.
 */
public final class CommentFetchTask implements Runnable {
    final WeShopCommentListView listView;

    public CommentFetchTask(WeShopCommentListView view) {
	listView = view;
    }

    @Override
    public void run() {
	// A fetch that fails goes back to this filter, which the icon and the list still show.
	final boolean wasSelfOnly = WeShopCommentListView.isSelfOnly(listView);
	try {
	    PageResult res = null;
	    // Each run flips the filter. When self-only is set, it fetches without self=1 and clears
	    // the flag; otherwise it appends self=1 and sets the flag.
	    if (WeShopCommentListView.isSelfOnly(listView)) {
		WeShopCommentListView.getAction(listView).actionParam = WeShopCommentListView
			.getBaseParams(listView);

		res = ApiClient.getCommentList(WeShopCommentListView.getHostContext(listView),
			WeShopCommentListView.getAction(listView).actionParam, 1, 20);
		// The flag is flipped only after the request returns, so an exception leaves it unchanged.
		WeShopCommentListView.setSelfOnly(listView, false);
	    } else {
		WeShopCommentListView.getAction(listView).actionParam = WeShopCommentListView
			.getBaseParams(listView) + "&self=1";
		res = ApiClient.getCommentList(WeShopCommentListView.getHostContext(listView),
			WeShopCommentListView.getAction(listView).actionParam, 1, 20);
		WeShopCommentListView.setSelfOnly(listView, true);
	    }

	    if (res.status.success) {
		WeShopCommentListView.setPageCount(listView, res.page.pageCount);
		WeShopCommentListView.setPageIndex(listView, res.page.currentPage);

		// isLastPage is true only when the returned index equals the count, e.g. page 1 of 1.
		if (WeShopCommentListView.getPageIndex(listView) == WeShopCommentListView
			.getPageCount(listView)) {
		    WeShopCommentListView.getLoadState(listView).isLastPage = true;
		} else {
		    WeShopCommentListView.getLoadState(listView).isLastPage = false;
		}

		// An empty page keeps the old comments and restores the unfiltered params and flag.
		if (res.items.size() > 0) {
		    final ArrayList<CommentItem> items = res.items;
		    // The list is refilled and redrawn in one run on the UI thread, where the adapter reads it.
		    WeShopCommentListView.getUiHandler(listView).post(new Runnable() {
			public void run() {
		    WeShopCommentListView.getComments(listView).clear();

		    for (CommentItem item : items) {
			WeShopCommentListView.getComments(listView).add(item);
		    }

		    // The UI refresh is run only when an adapter exists.
		    if (WeShopCommentListView.getAdapter(listView) != null) {
			new CommentFetchDone(CommentFetchTask.this).run();
		    }
			}
		    });
		} else {
		    WeShopCommentListView.getAction(listView).actionParam = WeShopCommentListView
			    .getBaseParams(listView);
		    WeShopCommentListView.setSelfOnly(listView, false);
		    WeShopCommentListView.getUiHandler(listView).post(new Runnable() {
			public void run() {
		    Toast.makeText(
			    WeShopCommentListView.getHostContext(listView),
			    WeShopCommentListView.getHostContext(listView).getResources()
				    .getString(R.string.no_own_comments),
			    Toast.LENGTH_SHORT).show();
			}
		    });
		    WeShopCommentListView.getUiHandler(listView).post(new CommentFetchFailed(this));
		}
	    } else {
		WeShopCommentListView.setSelfOnly(listView, wasSelfOnly);
		WeShopCommentListView.getAction(listView).actionParam = WeShopCommentListView
			.getBaseParams(listView) + (wasSelfOnly ? "&self=1" : "");
		WeShopCommentListView.getUiHandler(listView).post(new CommentFetchFailed(this));
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	    // Any exception is logged, goes back to the filter shown and closes the progress dialog.
	    WeShopCommentListView.setSelfOnly(listView, wasSelfOnly);
	    WeShopCommentListView.getAction(listView).actionParam = WeShopCommentListView
		    .getBaseParams(listView) + (wasSelfOnly ? "&self=1" : "");
	    WeShopCommentListView.getUiHandler(listView).post(new CommentFetchFailed(this));
	}
    }
}
