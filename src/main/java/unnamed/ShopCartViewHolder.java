/*
 * Caches the image, text and layout views of one shop-cart row so a recycled row needs no new view
 * lookups; the constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3515053.view.WeShopCartView;

public final class ShopCartViewHolder {
    ImageView shopImage;
    
    TextView nameText;
    
    ImageView arrowImage;
    
    TextView addressText;
    
    TextView phoneText;
    
    TextView hoursText;
    
    TextView discountText;
    
    TextView distanceText;
    
    TextView priceText;
    
    LinearLayout layoutTop;
    
    LinearLayout layoutBottom;

    ShopCartViewHolder(WeShopCartView view) {
    }
}
