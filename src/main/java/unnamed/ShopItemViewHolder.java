/*
 * Caches the cover image, discount badge, name, hours and distance views of one nearby-shop row in
 * the row's tag, so ShopItemAdapter can bind a recycled row without looking them up again.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3515053.component.RoundImageView;
import cn.zhui.client3515053.view.WeShopAroundView;

public final class ShopItemViewHolder {
    /**
     * 封面
     */
    RoundImageView avatarImage;
    
    /**
     * 折扣标记
     */
    TextView badgeText;
    
    /**
     * 商家名称
     */
    TextView titleText;
    
    /**
     * 营业时间
     */
    TextView hoursText;
    
    /**
     * 距离
     */
    TextView distanceText;
    
    public ShopItemViewHolder(WeShopAroundView view) {
    }
}
