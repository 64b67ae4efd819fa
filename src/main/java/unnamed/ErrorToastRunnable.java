/*
 * Shows an exception's message as a long toast on the CatalogSpinnerListener's activity; the
 * listener posts it to the view's handler so the toast is made on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.view.ActionView;

final class ErrorToastRunnable
  implements Runnable
{
  private Exception error;
  private CatalogSpinnerListener parent;

  ErrorToastRunnable(CatalogSpinnerListener parent, Exception error)
  {
    this.parent = parent;
    this.error = error;
  }

  public final void run()
  {
    BaseActivity activity = ActionView.getActivity(this.parent.view);
    String message = this.error.getMessage();
    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
  }
}
