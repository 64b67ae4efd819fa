/*
 * One row of the shop home grid: a left product and a right one that may be null.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopShopHomeView;

public final class ShopProductPair
{
  public LinkItem leftItem;
  public LinkItem rightItem;

  public ShopProductPair(WeShopShopHomeView view)
  {
  }
}
