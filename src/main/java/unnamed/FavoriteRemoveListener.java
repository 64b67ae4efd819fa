/*
 * Asks for confirmation before a favourite is removed, with the item's title in the message. OK
 * chains to the confirm listener, which holds this listener so the task can read adapter and item.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3515053.R;

/** Delete on a favourite's row: asks first. */
final class FavoriteRemoveListener implements View.OnClickListener {
    final FullItemAdapter adapter;
    final GridItem item;

    FavoriteRemoveListener(FullItemAdapter adapter, GridItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Cancel has no listener and only closes the dialog.
        new AlertDialog.Builder(adapter.context).setMessage(adapter.context.getString(R.string.favorite_remove, item.title))
                .setPositiveButton(android.R.string.ok, new FavoriteRemoveConfirmListener(this))
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
