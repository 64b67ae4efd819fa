/*
 * Bound to one grid cell; it passes the adapter's activity so that ItemOpener starts pages from
 * that activity.
 */
package unnamed;

import android.view.View;

/** A tapped grid cell opens its item's first action. */
final class ImageItemClickListener implements View.OnClickListener {
    private final GridImageAdapter adapter;
    private final GridItem item;

    ImageItemClickListener(GridImageAdapter adapter, GridItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A cell without actions does nothing on tap. The null means no inner context is handed
        // on.
        if (!item.actions.isEmpty()) ItemOpener.open(adapter.activity, item.actions.get(0), null);
    }
}
