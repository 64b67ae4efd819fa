/*
 * On click, starts ImageViewDialogActivity from the ActionView's activity, passing the image
 * item's sourceId under the "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.ImageViewDialogActivity;
import cn.zhui.client3515053.view.ActionView;

public final class ImageViewClickListener
  implements View.OnClickListener
{
  public ImageViewClickListener(ActionView actionView, ImageItem imageItem)
  {
    this.view = actionView;
    this.item = imageItem;
  }

  public final void onClick(View v)
  {
    Intent intent = new Intent(ActionView.getActivity(this.view), ImageViewDialogActivity.class);
    intent.putExtra("SourceID", this.item.sourceId);
    ActionView.getActivity(this.view).startActivity(intent);
  }

  private ImageItem item;
  private ActionView view;
}
