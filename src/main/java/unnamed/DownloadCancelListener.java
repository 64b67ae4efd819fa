package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/** No to a download that a page offers. */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {
    public DownloadCancelListener(DownloadListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
