package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.ImageViewDialogActivity;
import cn.zhui.client3515053.view.ActionView;

/**
 * Opens the image in ImageViewDialogActivity, which is given the item's sourceId.
 */
public final class ImageViewClickListener
  implements View.OnClickListener
{
  public ImageViewClickListener(ActionView paramActionLayout, ImageItem paramImageItem)
  {
    this.view = paramActionLayout;
    this.item = paramImageItem;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(ActionView.getActivity(this.view), ImageViewDialogActivity.class);
    String str = this.item.sourceId;
    // The target activity reads the id from the SourceID extra.
    localIntent.putExtra("SourceID", str);
    ActionView.getActivity(this.view).startActivity(localIntent);
  }

  private ImageItem item;
  private ActionView view;
}
