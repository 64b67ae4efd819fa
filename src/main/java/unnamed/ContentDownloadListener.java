/*
 * Catches downloads the content web view would start and asks the user to confirm them in a
 * dialog. The confirm listener gets this listener and the URL; the cancel listener gets only this
 * listener.
 */
package unnamed;

import android.webkit.DownloadListener;

import cn.zhui.client3515053.MyApplication;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.ContentShowView;

public final class ContentDownloadListener implements
	DownloadListener {
	private ContentShowView view;

	public ContentDownloadListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// The dialog is built on the application's current context rather than the view's, while
		// its message text comes from the view's context.
		new android.app.AlertDialog.Builder(MyApplication.currentContext)
				.setIcon(R.drawable.nw)
				.setTitle(R.string.exit)
				.setMessage(
						this.view.context
								.getString(R.string.txt_webview_downloading))
				.setPositiveButton(R.string.ok, new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.cancel,new DownloadCancelListener(this)).show();
	}
}
