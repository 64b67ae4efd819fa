/*
 * Turns a confirmed download into a system download: the stored address is parsed into a request,
 * and the request is queued with the platform download service.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.zhui.client3515053.MyApplication;

/** Yes on the download question hands the file to the system's downloads. */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    private final String url;

    public DownloadConfirmListener(DownloadListener owner, String url) {
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The notification shows while the file downloads and stays after it completes. The
        // service is looked up from the application's current context, not from the dialog.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url)).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) MyApplication.currentContext.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
