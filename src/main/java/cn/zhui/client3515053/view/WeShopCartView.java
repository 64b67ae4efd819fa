/*
 * An empty LinearLayout with only a constructor; it adds no views or behaviour of its own.
 */
package cn.zhui.client3515053.view;

import android.content.Context;
import android.widget.LinearLayout;

/** A list of shops to pick goods up from; only its row holder (ShopCartViewHolder) names it. */
public class WeShopCartView extends LinearLayout {
    public WeShopCartView(Context context) {
        super(context);
    }
}
