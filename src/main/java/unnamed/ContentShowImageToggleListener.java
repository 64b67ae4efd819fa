/*
 * Flips the stored image-display setting between 1 and 0 in the private htmlshow preferences. It
 * then retitles the menu item to offer the opposite action and reloads the content from page 1 on
 * a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.ContentShowView;

public final class ContentShowImageToggleListener implements
		MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public ContentShowImageToggleListener(ContentShowView contentshowview) {
		this.view = contentshowview;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuitem) {
		SharedPreferences prefs = this.view.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// A missing value counts as 1, so the first tap yields (1+1)%2 = 0, and a stored 0 yields
		// 1.
		int showImg = (1 + prefs.getInt("ShowImg", 1)) % 2;
		editor.putInt("ShowImg", showImg);
		editor.commit();
		menuitem
				.setTitle(showImg == 0 ? this.view.context
						.getString(R.string.ShowImg) : this.view.context
						.getString(R.string.HideImg));
		this.view.CurrentPage = 1;
		new Thread(this.view.loadContent).start();
		return false;
	}
}
