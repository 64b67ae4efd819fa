/*
 * Runs on a worker thread and asks the server to remove the item by list id and item id. It then
 * posts to the list view's handler, so the row removal or the toast runs on that handler's thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.view.CListFullView;

/** Asks the server to remove the favourite; once it has, the row goes, else its message shows. */
final class FavoriteRemoveTask implements Runnable {
    final FavoriteRemoveConfirmListener owner;

    FavoriteRemoveTask(FavoriteRemoveConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final FullItemAdapter adapter = owner.owner.adapter;
        String message;
        try {
            LoadResult status = ApiClient.removeListItem(adapter.context, CListFullView.getListId(adapter.listView), owner.owner.item.id);
            // On success the row-removal task is posted and the method returns early, so no toast
            // follows.
            if (status.success) {
                CListFullView.getHandler(adapter.listView).post(new ListItemRemovalTask(new ListItemHolder(this)));
                return;
            }
            message = status.message;
        } catch (Exception e) {
            // A thrown error and a server failure message both end in the same toast path.
            message = e.getMessage();
        }
        // Copied into a final local because message is assigned in several branches, and the
        // anonymous runnable can only capture a final value.
        final String shown = message;
        CListFullView.getHandler(adapter.listView).post(new Runnable() {
            public void run() {
                Toast.makeText(adapter.context, shown, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
