/*
 * Holds the name view of one area row, cached in the row's tag; the constructor ignores its
 * argument.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3515053.view.WeShopAroundView;

public final class AreaViewHolder {
    /**
     * 区域名称
     */
    TextView nameText;
    
    public AreaViewHolder(WeShopAroundView view) {
    }
}
