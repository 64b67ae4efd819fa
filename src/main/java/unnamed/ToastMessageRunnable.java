package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.view.ActionView;

/**
 * Posted to the view's handler to show the catalog request's failure message as a toast.
 */
final class ToastMessageRunnable
  implements Runnable
{
  private String message;
  private CatalogSpinnerListener parent;

  ToastMessageRunnable(CatalogSpinnerListener paramCatalogSpinnerListener, String message)
  {
    this.parent = paramCatalogSpinnerListener;
    this.message = message;
  }

  public final void run()
  {
    BaseActivity localBaseActivity = ActionView.getActivity(this.parent.view);
    String str = this.message;
    Toast.makeText(localBaseActivity, str, Toast.LENGTH_LONG).show();
  }
}
