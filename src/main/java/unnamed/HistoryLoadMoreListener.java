/*
 * Handles the load-more row of the message history: it shows the row's loading text, advances the
 * view's page, then runs the view's load-more task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

final class HistoryLoadMoreListener implements View.OnClickListener {
    private MessageHistoryAdapter adapter;

    HistoryLoadMoreListener(MessageHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
	public final void onClick(View view) {
		// The loading text becomes visible at once, before any network work starts.
		view.findViewById(R.id.more_text).setVisibility(View.VISIBLE);
        // The page is advanced before the thread starts so the load task fetches the next page.
        WeShopMessageHistroyListView.nextPage(adapter.owner);
        new Thread(WeShopMessageHistroyListView.getLoadMoreTask(adapter.owner)).start();
	}
}
