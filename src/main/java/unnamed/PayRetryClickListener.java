/*
 * Ignores which dialog and button fired it and always hands 2 to the activity's pay, so the same
 * pay type is used each time.
 */
package unnamed;

import android.content.DialogInterface;

/** Asks for the pay request again and starts the UnionPay-style payment anew (the only pay type that offers it). */
final class PayRetryClickListener implements DialogInterface.OnClickListener {
	private PayAsyncTask task;

	PayRetryClickListener(PayAsyncTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		task.activity.pay(2);
	}
}
