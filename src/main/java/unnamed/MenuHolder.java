/*
 * Hands a menu to the ContentShowView and reloads it, passing true when the view has a non-empty
 * webUrl.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client3515053.view.ContentShowView;

public class MenuHolder {
    public final ContentShowView view;

    public MenuHolder(ContentShowView view) {
        this.view = view;
    }

    public void updateMenu(Menu menu) {
        this.view.mMenu = menu;
        this.view.reloadMenu(!this.view.webUrl.equals(""));
    }
}
