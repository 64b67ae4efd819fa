/*
 * Opens the content view's current web URL with an ACTION_VIEW intent, so the system picks a
 * handler. Nothing happens when no URL is set, and false is returned so normal menu handling
 * continues.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client3515053.view.ContentShowView;

public final class ContentShowOpenInBrowserListener implements
		MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public ContentShowOpenInBrowserListener(ContentShowView contentshowview) {
		this.view = contentshowview;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuitem) {
		if (this.view.webUrl != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(this.view.webUrl));
			this.view.context.startActivity(intent);
		}
		return false;
	}
	
}
