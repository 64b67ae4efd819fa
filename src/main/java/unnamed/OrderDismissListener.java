/*
 * Dialog button listener for the order list that only dismisses the clicked dialog; the order view
 * argument is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.WeShopMyOrderView;

/**
 * 关闭
 */
public final class OrderDismissListener implements DialogInterface.OnClickListener {
	public OrderDismissListener(WeShopMyOrderView orderView) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
