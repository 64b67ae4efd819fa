package unnamed;

import android.view.View;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class OrderCountLoader
  implements Runnable
{
  final WeShopUserInfoView view;

  public OrderCountLoader(WeShopUserInfoView paramWeShopUserInfoView)
  {
    this.view = paramWeShopUserInfoView;
  }

  /**
   * Runs off the UI thread and builds base + "/weshop/order/wsordernumber." + extension + "?" +
   * common params.
   */
  public final void run() {
    try {
      BaseActivity localBaseActivity = WeShopUserInfoView.getBaseActivity(this.view);
      String str = ServerConfig.getBaseUrl(localBaseActivity, "") + "/weshop/order/wsordernumber." + ServerConfig.extension + "?" + ServerConfig.getCommonParams(localBaseActivity);
      OrderCountResult localOrderCountResult = new OrderCountResult(HttpClient.request(localBaseActivity, str, 0, true, false));
      // An error status hides the progress view and goes to showError with the server message,
      // and the badges are left untouched.
      if (localOrderCountResult.status.success)
        WeShopUserInfoView.getUiHandler(this.view).post(new OrderCountUiUpdater(this, localOrderCountResult));
      else {
        WeShopUserInfoView.getUiHandler(this.view).post(() -> WeShopUserInfoView.getProgressView(this.view).setVisibility(View.GONE));
        WeShopUserInfoView.showError(this.view, WeShopUserInfoView.getBaseActivity(this.view), localOrderCountResult.status.message);
      }
    }
    catch (Exception localException) {
      localException.printStackTrace();
      WeShopUserInfoView.getUiHandler(this.view).post(() -> WeShopUserInfoView.getProgressView(this.view).setVisibility(View.GONE));
      WeShopUserInfoView.showError(this.view, WeShopUserInfoView.getBaseActivity(this.view), WeShopUserInfoView.getBaseActivity(this.view).getString(R.string.load_failed));
    }
  }
}
