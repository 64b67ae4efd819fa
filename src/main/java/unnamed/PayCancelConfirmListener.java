/*
 * Confirmation handler for leaving payment. It sets result 1, then starts BaseActivity with
 * request code 60234, passing an ActionItem of type 200003, buyok set to false and the activity's
 * toUID. Finally it finishes the payment activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.WeShopPayActivity;

final class PayCancelConfirmListener implements DialogInterface.OnClickListener {
	private PayCancelClickListener owner;

	PayCancelConfirmListener(PayCancelClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.setResult(1);
		Intent intent = new Intent(owner.activity.getBaseContext(), BaseActivity.class);
		ActionItem actionItem = new ActionItem();
		actionItem.type = 200003;
		intent.putExtra("buyok", false);
		intent.putExtra("toUID", WeShopPayActivity.getToUid(owner.activity));
		intent.putExtra("ActionItem", actionItem);
		owner.activity.startActivityForResult(intent, 60234);
		owner.activity.finish();
	}
}
