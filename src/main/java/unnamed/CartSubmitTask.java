/*
 * The run method moves the submission to AsyncTask's serial executor, where tasks run one at a
 * time in the order they were queued, so the submit follows any work queued before it.
 */
package unnamed;

import android.os.AsyncTask;

/** Posted when the cart is submitted: sends the order off the UI thread, after the counts changed before it. */
final class CartSubmitTask implements Runnable {
	final CartSubmitClickListener listener;

	CartSubmitTask(CartSubmitClickListener listener) {
		this.listener = listener;
	}

	public final void run() {
		AsyncTask.SERIAL_EXECUTOR.execute(new CartSubmitRunnable(this));
	}
}
