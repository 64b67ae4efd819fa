/*
 * Confirm-dialog handler for an order's second action. It makes sure the second action's parameter
 * carries itemid and OID from the order's first item, and the first action's parameter carries
 * toUID. Each is appended only when its name is not already in the string, so repeated clicks add
 * nothing twice. It then marks the second action selected and opens it with the order view's
 * launch context.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.WeShopMyOrderView;

final class ConfirmOrderClickListener implements DialogInterface.OnClickListener {
	private SecondActionClickListener itemClick;
	
	ConfirmOrderClickListener(SecondActionClickListener itemClick) {
		this.itemClick = itemClick;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (itemClick.order.actions.get(1).actionParam.indexOf("itemid") < 0) {
			ActionItem itemParam = itemClick.order.actions.get(1);
			itemParam.actionParam += "&itemid="
				+ itemClick.order.items.get(0).itemId;
		}
		if (itemClick.order.actions.get(1).actionParam.indexOf("OID") < 0) {
			ActionItem orderParam = itemClick.order.actions.get(1);
			orderParam.actionParam += "&OID="
				+ itemClick.order.items.get(0).orderId;
		}
		if (itemClick.order.actions.get(0).actionParam.indexOf("toUID") < 0) {
			ActionItem uidParam = itemClick.order.actions.get(0);
			uidParam.actionParam += "&toUID=" + itemClick.order.toUid;
		}
		itemClick.order.actions.get(1).selected = true;
		ItemOpener.openWithFlag(itemClick.adapter.activity,
			itemClick.order.actions.get(1),
			WeShopMyOrderView.getLaunchContext(itemClick.adapter.orderView), null, null);
	}
}
