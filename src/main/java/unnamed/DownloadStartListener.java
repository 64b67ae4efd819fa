package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3515053.MyApplication;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopAroundDetailView;

public final class DownloadStartListener implements DownloadListener {

    /**
     * The view argument is unused.
     */
    public DownloadStartListener(WeShopAroundDetailView view) {
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
	    String contentDisposition, String mimetype, long contentLength) {
	// Every download needs confirmation first. The URL goes to the confirm listener, and the
	// dialog is built on the activity in front (MyApplication.currentContext).
	new AlertDialog.Builder(MyApplication.currentContext)
		.setIcon(R.drawable.dialog_icon)
		.setTitle(R.string.dialog_title)
		.setMessage(R.string.download_confirm)
		.setPositiveButton(R.string.identify,
			new DownloadConfirmListener(this, url))
		.setNegativeButton(R.string.cancel,
			new DownloadCancelListener(this)).show();
    }
}
