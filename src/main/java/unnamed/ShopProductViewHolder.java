/*
 * Holds the views of one two-product row so ShopHomeGridAdapter can rebind a recycled row without
 * new lookups. For each side it keeps a clickable container, an image, a title, a price, and the
 * panel whose height the adapter sets.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3515053.view.WeShopShopHomeView;

public final class ShopProductViewHolder
{
  LinearLayout leftContainer;
  ImageView leftImage;
  TextView leftTitle;
  TextView leftPrice;
  RelativeLayout leftPanel;
  RelativeLayout rightPanel;
  LinearLayout rightContainer;
  ImageView rightImage;
  TextView rightTitle;
  TextView rightPrice;

  ShopProductViewHolder(WeShopShopHomeView view)
  {
  }
}
