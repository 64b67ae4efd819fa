/*
 * Dialog button listener for the cart that only dismisses the clicked dialog; the cart view it is
 * given is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.WeShopOrderCartView;

/**
 * 关闭
 */
public final class CartDismissListener implements DialogInterface.OnClickListener {
	public CartDismissListener(WeShopOrderCartView cartView) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
