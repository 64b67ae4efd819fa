/*
 * Runnable posted to the pay handler after a confirmed payment. It dismisses the check dialog,
 * sets result 1 and finishes the payment activity. It then starts BaseActivity with action type
 * 200003, buyok set to true, the toUID and the resultCode carried by PayCheckDialogListener.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.WeShopPayActivity;

final class PayCheckSuccessTask implements Runnable {
	private PayCheckTask owner;

	PayCheckSuccessTask(PayCheckTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.dialog.dismiss();
		owner.owner.activity.setResult(1);
		owner.owner.activity.finish();
		Intent intent = new Intent(owner.owner.activity.getBaseContext(), BaseActivity.class);
		ActionItem actionItem = new ActionItem();
		actionItem.type = 200003;
		intent.putExtra("buyok", true);
		intent.putExtra("toUID", WeShopPayActivity.getToUid(owner.owner.activity));
		intent.putExtra("ActionItem", actionItem);
		intent.putExtra("ResultCode", owner.owner.resultCode);
		owner.owner.activity.startActivityForResult(intent, 60234);
	}
}
