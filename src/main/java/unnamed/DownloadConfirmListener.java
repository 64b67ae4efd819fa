package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.zhui.client3515053.MyApplication;

/** Yes to a download that a page offers: the file's address goes to the app that downloads it. */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    private final String url;

    public DownloadConfirmListener(DownloadListener owner, String url) {
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyApplication.currentContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
