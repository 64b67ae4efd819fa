/*
 * Shows a given message as a long toast on the CatalogSpinnerListener's activity; it is posted to
 * the view's handler so the toast is made on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.view.ActionView;

final class ToastMessageRunnable
  implements Runnable
{
  private String message;
  private CatalogSpinnerListener parent;

  ToastMessageRunnable(CatalogSpinnerListener parent, String message)
  {
    this.parent = parent;
    this.message = message;
  }

  public final void run()
  {
    BaseActivity activity = ActionView.getActivity(this.parent.view);
    Toast.makeText(activity, this.message, Toast.LENGTH_LONG).show();
  }
}
