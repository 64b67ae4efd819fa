/*
 * Closes the check task's progress dialog first, then toasts pay_not_received on the owning
 * activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.R;

/** The server has no payment of the orders yet. */
final class PayCheckFailureTask implements Runnable {
	private PayCheckTask owner;

	PayCheckFailureTask(PayCheckTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.dialog.dismiss();
		Toast.makeText(owner.owner.activity, R.string.pay_not_received, Toast.LENGTH_SHORT).show();
	}
}
