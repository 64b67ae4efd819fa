/*
 * Opens a grid product's action through ItemOpener with the adapter's activity; the item is fixed
 * at construction, so each cell needs its own listener.
 */
package unnamed;

import android.view.View;

/**
 * Opens the action of a product of the shop's grid.
 */
public class ShopLeftClickListener implements View.OnClickListener {
    private ShopHomeGridAdapter adapter;
    private LinkItem item;

    public ShopLeftClickListener(ShopHomeGridAdapter adapter, LinkItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view) {
        ItemOpener.open(adapter.activity, item.action, null);
    }
}
