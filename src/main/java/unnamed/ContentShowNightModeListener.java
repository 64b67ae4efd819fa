/*
 * Flips the stored NightMode flag in the private htmlshow preferences, retitles the menu item and
 * reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.ContentShowView;

public final class ContentShowNightModeListener implements
		MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public ContentShowNightModeListener(ContentShowView contentshowview) {
		this.view = contentshowview;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuitem) {
		SharedPreferences prefs = this.view.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		boolean nightMode = prefs.getBoolean("NightMode",
				false);
		editor.putBoolean("NightMode", nightMode ? false : true);
		editor.commit();
		// The title is chosen from the value read before the flip: a stored true gives the DayMode
		// string, and a missing or false value gives NightMode.
		menuitem.setTitle(nightMode ? this.view.context
						.getString(R.string.DayMode) : this.view.context
						.getString(R.string.NightMode));
		this.view.CurrentPage = 1;
		new Thread(this.view.loadContent).start();
		return false;
	}
}
