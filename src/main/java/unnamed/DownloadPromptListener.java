/*
 * Catches a download started in the web view and asks, in a dialog on the current application
 * context, whether to download the file. Yes and no go to separate listeners, and the yes listener
 * receives the URL.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3515053.MyApplication;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.InnerWebView;

public final class DownloadPromptListener implements DownloadListener {

	public DownloadPromptListener(InnerWebView webView) {
	}

	@Override
	public final void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(MyApplication.currentContext).setIcon(
				R.drawable.alert_dialog_icon)
				.setTitle(R.string.dialog_alert_title)
				.setMessage(R.string.downloadfile)
				.setPositiveButton(R.string.dialog_yes, new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.dialog_no, new DownloadCancelListener(this)).show();
	}
}
