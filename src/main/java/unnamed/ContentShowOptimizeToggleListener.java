/*
 * Toggles the stored NoOptimize value between 0 and 1 in the private htmlshow preferences. It then
 * retitles the menu item and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.ContentShowView;

public final class ContentShowOptimizeToggleListener implements
		MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public ContentShowOptimizeToggleListener(ContentShowView contentshowview) {
		this.view = contentshowview;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuitem) {
		SharedPreferences prefs = this.view.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// A missing value counts as 0, so the first tap stores (1+0)%2 = 1 and shows the
		// NoOptimize title.
		int noOptimize = (1 + prefs.getInt("NoOptimize", 0)) % 2;
		editor.putInt("NoOptimize", noOptimize);
		editor.commit();
		menuitem
				.setTitle(noOptimize == 0 ? this.view.context
						.getString(R.string.Optimize) : this.view.context
						.getString(R.string.NoOptimize));
		this.view.CurrentPage = 1;
		new Thread(this.view.loadContent).start();
		return false;
	}
}
