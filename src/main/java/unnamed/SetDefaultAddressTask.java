/*
 * Runs off the UI thread after SetDefaultAddressClickListener starts it. It marks the view's
 * receiver as the default, submits it through ApiClient, and on failure posts the message through
 * the view's handler.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3515053.view.WeShopReceiverAddressDetailView;

final class SetDefaultAddressTask implements Runnable {
	
	final SetDefaultAddressClickListener listener;

	SetDefaultAddressTask(SetDefaultAddressClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Sets isDefault and submits the receiver. A failure posts its message to the handler; success
	 * returns 10003 and finishes the activity.
	 */
	@Override
	public final void run() {
		// The flag is set on the view's own receiver before the request, so it stays set whatever
		// the answer.
		WeShopReceiverAddressDetailView.getReceiver(listener.view).isDefault = true;
		try {
			LoadResult result = ApiClient.submitReceiver(WeShopReceiverAddressDetailView.getActivity(listener.view),
					WeShopReceiverAddressDetailView.getReceiver(listener.view));
			if (!result.success) {
				WeShopReceiverAddressDetailView.getHandler(listener.view)
						.post(new SetDefaultAddressErrorRunnable(this, result));
			} else {
				Intent intent = new Intent();
				WeShopReceiverAddressDetailView.getActivity(listener.view).setResult(
						10003, intent);
				WeShopReceiverAddressDetailView.getActivity(listener.view).finish();
			}
			// The dialog is dismissed after both branches and also in the catch.
			WeShopReceiverAddressDetailView.getDialog(listener.view).dismiss();
		} catch (Exception e) {
			WeShopReceiverAddressDetailView.getDialog(listener.view).dismiss();
			// An exception only prints its stack trace; the user sees no message.
			e.printStackTrace();
		}
	}
}
