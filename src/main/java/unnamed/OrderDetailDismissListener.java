/*
 * Dialog button handler that closes whichever dialog fired it; the page argument is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.WeShopOrderDetailPage;

public final class OrderDetailDismissListener implements DialogInterface.OnClickListener {
	public OrderDetailDismissListener(WeShopOrderDetailPage owner){
		
	}
	@Override
	public final void onClick(DialogInterface dialog,int which) {
		dialog.dismiss();
	}
}
