/*
 * Opens the share screen for a fixed action item when the attached view is clicked. The holder's
 * title is read at click time, not at construction, and both are passed as the ActionItem and
 * Title intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.ShareActivity;
import cn.zhui.client3515053.view.ContentShowView;

public final class ContentShowShareListener implements View.OnClickListener {
	private ContentShowView view;
	private ActionItem action;
	private PageBundle holder;

	public ContentShowShareListener(ContentShowView contentshowview,
			ActionItem actionitem, PageBundle holder) {
		this.view = contentshowview;
		this.action = actionitem;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.view.context, ShareActivity.class);
		intent.putExtra("ActionItem", this.action);
		intent.putExtra("Title", this.holder.title);
		this.view.context.startActivity(intent);
	}
}
