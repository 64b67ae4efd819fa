/*
 * Each row gets its own listener holding its ActionItem; a click closes the adapter's menu bar,
 * then passes that action and the adapter's activity to ItemOpener.
 */
package unnamed;

import android.view.View;

/**
 * Opens a server action from the slide menu.
 */
final class MenuActionClickListener implements View.OnClickListener {
    private MenuAdapter adapter;
    private ActionItem action;

    MenuActionClickListener(MenuAdapter adapter, ActionItem action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.menuBar.closeMenu();
        ItemOpener.open(this.adapter.activity, this.action, null);
    }
}
