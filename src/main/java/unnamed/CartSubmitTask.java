package unnamed;

/** Posted when the cart is submitted: sends the order off the UI thread. */
final class CartSubmitTask implements Runnable {
	final CartSubmitClickListener listener;

	CartSubmitTask(CartSubmitClickListener listener) {
		this.listener = listener;
	}

	public final void run() {
		new Thread(new CartSubmitRunnable(this)).start();
	}
}
