/*
 * Holds a WeShopMyOrderView and forwards order information to its showOrders method.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopMyOrderView;

public class OrderListHolder {
    public final WeShopMyOrderView view;

    public OrderListHolder(final WeShopMyOrderView view) {
        this.view = view;
    }

    public void showOrders(final OrderInfo orderInfo) {
        this.view.showOrders(orderInfo);
    }
}
