/*
 * Closes the hosting activity's options menu when this item is tapped, returning false so normal
 * menu handling still runs.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client3515053.view.ContentShowView;

public final class ContentShowCloseMenuListener implements
		MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public ContentShowCloseMenuListener(ContentShowView contentshowview) {
		this.view = contentshowview;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuitem) {
		this.view.context.closeOptionsMenu();
		return false;
	}
}
