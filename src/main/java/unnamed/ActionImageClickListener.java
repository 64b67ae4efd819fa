/*
 * Opens the image viewer activity when an image item's view is clicked, passing the item's
 * sourceId as the "SourceID" extra and starting it from the ActionView's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.ImageViewDialogActivity;
import cn.zhui.client3515053.view.ActionView;

public final class ActionImageClickListener implements View.OnClickListener {
 
	private ActionView actionView;
	private ImageItem item;
	
	public ActionImageClickListener(ActionView view,ImageItem imageItem) {
		actionView = view;
		item = imageItem;
	}
	 public final void onClick(View view) {
	      Intent intent = new Intent(ActionView.getActivity(actionView), ImageViewDialogActivity.class);
	      intent.putExtra("SourceID", item.sourceId);
	      ActionView.getActivity(actionView).startActivity(intent);
	   }
 
}
