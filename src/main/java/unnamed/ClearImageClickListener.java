/*
 * Clears the chosen file: the view's file URI is set to null, the file hint is shown again and the
 * file-name view is hidden.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.zhui.client3515053.view.ActionView;

public final class ClearImageClickListener implements View.OnClickListener
{
  public ClearImageClickListener(ActionView view)
  {
      this.view = view;
  }

  public final void onClick(View v)
  {
      ActionView.setFileUri(view, (Uri) null);
      ActionView.getFileHint(view).setVisibility(View.VISIBLE);
      ActionView.getFileName(view).setVisibility(View.GONE);
  }

  private ActionView view;
}
