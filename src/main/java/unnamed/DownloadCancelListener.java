/*
 * Dismisses the download question when No is pressed, so the download never starts.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/** No on the download question closes it. */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {
    public DownloadCancelListener(DownloadListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
