/*
 * A click closes the menu bar, then builds a fresh ActionItem with only type 105 set and opens it,
 * so no earlier click's changes carry over.
 */
package unnamed;

import android.view.View;

/**
 * Opens the domain entry (type 105) from the slide menu.
 */
final class MenuDomainClickListener implements View.OnClickListener {
    private MenuAdapter adapter;

    MenuDomainClickListener(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.menuBar.closeMenu();
        ActionItem action = new ActionItem();
        action.type = 105;
        ItemOpener.open(this.adapter.activity, action, null);
    }
}
