/*
 * Runs on the UI thread with a parsed OrderCountResult. It hides the progress view, then sets each
 * of the five status badges in turn. A badge is made visible with its count only when that count
 * is above zero and is hidden otherwise, so a badge from an earlier load disappears once its count
 * drops to zero.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopUserInfoView;

final class OrderCountUiUpdater
  implements Runnable
{
  private OrderCountLoader loader;
  private OrderCountResult response;

  OrderCountUiUpdater(OrderCountLoader loader, OrderCountResult response)
  {
    this.loader = loader;
    this.response = response;
  }

  public final void run() {
    WeShopUserInfoView.getProgressView(this.loader.view).setVisibility(View.GONE);
    // Example: a count of 3 shows "3", while a count of 0 or a negative count hides the badge.
    if (this.response.firstStatusCount > 0) {
      WeShopUserInfoView.getFirstStatusBadge(this.loader.view).setVisibility(View.VISIBLE);
      // Concatenating with "" turns the int into text. Passing the int alone would select
      // TextView's resource-id overload of setText.
      WeShopUserInfoView.getFirstStatusBadge(this.loader.view).setText("" + this.response.firstStatusCount);
    } else {
      WeShopUserInfoView.getFirstStatusBadge(this.loader.view).setVisibility(View.GONE);
    }
    if (this.response.secondStatusCount > 0) {
      WeShopUserInfoView.getSecondStatusBadge(this.loader.view).setVisibility(View.VISIBLE);
      WeShopUserInfoView.getSecondStatusBadge(this.loader.view).setText("" + this.response.secondStatusCount);
    } else {
      WeShopUserInfoView.getSecondStatusBadge(this.loader.view).setVisibility(View.GONE);
    }
    if (this.response.thirdStatusCount > 0) {
      WeShopUserInfoView.getThirdStatusBadge(this.loader.view).setVisibility(View.VISIBLE);
      WeShopUserInfoView.getThirdStatusBadge(this.loader.view).setText("" + this.response.thirdStatusCount);
    } else {
      WeShopUserInfoView.getThirdStatusBadge(this.loader.view).setVisibility(View.GONE);
    }
    if (this.response.fourthStatusCount > 0) {
      WeShopUserInfoView.getFourthStatusBadge(this.loader.view).setVisibility(View.VISIBLE);
      WeShopUserInfoView.getFourthStatusBadge(this.loader.view).setText("" + this.response.fourthStatusCount);
    } else {
      WeShopUserInfoView.getFourthStatusBadge(this.loader.view).setVisibility(View.GONE);
    }
    if (this.response.fifthStatusCount > 0) {
      WeShopUserInfoView.getFifthStatusBadge(this.loader.view).setVisibility(View.VISIBLE);
      WeShopUserInfoView.getFifthStatusBadge(this.loader.view).setText("" + this.response.fifthStatusCount);
    } else {
      WeShopUserInfoView.getFifthStatusBadge(this.loader.view).setVisibility(View.GONE);
    }
  }
}
