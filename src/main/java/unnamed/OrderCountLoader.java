/*
 * Fetches the user page's order counts on a background thread. It builds the order-number URL from
 * ServerConfig's base URL, extension and common query parameters, requests it, and parses the body
 * into an OrderCountResult. On success the badge update is posted to the view's UI handler. On an
 * error status or any exception, hiding the progress view is posted instead and an error is shown.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class OrderCountLoader
  implements Runnable
{
  final WeShopUserInfoView view;

  public OrderCountLoader(WeShopUserInfoView view)
  {
    this.view = view;
  }

  public final void run() {
    try {
      BaseActivity activity = WeShopUserInfoView.getBaseActivity(this.view);
      String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/order/wsordernumber." + ServerConfig.extension + "?" + ServerConfig.getCommonParams(activity);
      OrderCountResult result = new OrderCountResult(HttpClient.request(activity, url, 0, true, false));
      // An error status hides the progress view and goes to showError with the server message,
      // and the badges are left untouched.
      if (result.status.success)
        WeShopUserInfoView.getUiHandler(this.view).post(new OrderCountUiUpdater(this, result));
      else {
        WeShopUserInfoView.getUiHandler(this.view).post(() -> WeShopUserInfoView.getProgressView(this.view).setVisibility(View.GONE));
        WeShopUserInfoView.showError(this.view, WeShopUserInfoView.getBaseActivity(this.view), result.status.message);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      // The exception path shows the generic load-failed string, because there is no server
      // message to show.
      WeShopUserInfoView.getUiHandler(this.view).post(() -> WeShopUserInfoView.getProgressView(this.view).setVisibility(View.GONE));
      WeShopUserInfoView.showError(this.view, WeShopUserInfoView.getBaseActivity(this.view), WeShopUserInfoView.getBaseActivity(this.view).getString(R.string.load_failed));
    }
  }
}
