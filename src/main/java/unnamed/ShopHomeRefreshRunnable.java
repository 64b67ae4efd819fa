/*
 * Wraps WeShopShopHomeView.refresh for one view as a Runnable, so the refresh can be posted or run
 * on another thread.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopShopHomeView;

public final class ShopHomeRefreshRunnable
  implements Runnable
{
  private WeShopShopHomeView view;

  public ShopHomeRefreshRunnable(WeShopShopHomeView view)
  {
    this.view = view;
  }

  public final void run() {
    WeShopShopHomeView.refresh(this.view);
  }
}
