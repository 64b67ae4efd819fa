/*
 * A click closes the menu bar, then builds a fresh ActionItem with only type 101 set and opens it,
 * so no earlier click's changes carry over.
 */
package unnamed;

import android.view.View;

/**
 * Opens the messages page (type 101) from the slide menu.
 */
final class MenuMessageClickListener implements View.OnClickListener {
    private MenuAdapter adapter;

    MenuMessageClickListener(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.menuBar.closeMenu();
        ActionItem action = new ActionItem();
        action.type = 101;
        ItemOpener.open(this.adapter.activity, action, null);
    }
}
