/*
 * Click handler that shows the activity's loading dialog, then starts ArgueSubmitTask on a new
 * thread so the network request runs off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.WeShopArgueActivity;

public final class ArgueSubmitClickListener implements View.OnClickListener {
	final WeShopArgueActivity activity;

	public ArgueSubmitClickListener(WeShopArgueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		WeShopArgueActivity.getLoadingDialog(activity).show();
		new Thread(new ArgueSubmitTask(this)).start();
	}
}
