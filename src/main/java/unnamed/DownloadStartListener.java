package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3515053.MyApplication;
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
		.setIcon(2130837672)
		.setTitle(2131165224)
		.setMessage(2131165373)
		.setPositiveButton(2131165221,
			new DownloadConfirmListener(this, url))
		.setNegativeButton(2131165222,
			new DownloadCancelListener(this)).show();
    }
}
