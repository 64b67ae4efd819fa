/*
 * Intercepts file downloads started from a module's web view and asks for confirmation in a yes/no
 * dialog. The URL is handed to the confirm listener; the page view passed to the constructor is
 * not kept.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3515053.MyApplication;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.ModulePageView;

public final class ModuleDownloadListener implements DownloadListener {

	public ModuleDownloadListener(final ModulePageView view) {
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// Uses MyApplication.currentContext rather than an activity reference, so the dialog
		// appears wherever that shared context points when the download starts.
		new AlertDialog.Builder(MyApplication.currentContext).setIcon(R.drawable.icon)
				.setTitle(R.string.dialog_information)
				.setMessage(R.string.dialog_message)
				.setPositiveButton(R.string.dialog_yes,
						new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.dialog_no,
						new DownloadCancelListener(this)).show();
	}
}
