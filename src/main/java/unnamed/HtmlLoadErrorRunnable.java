/*
 * Posted after the post page fails to load. run shows the error's message in a dialog whose two
 * buttons both call back into this object, and onClick tells them apart by which. Retry reloads
 * through the page view, and OK finishes the page's activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeiboDetailPageView;

/** The post page could not be loaded: its message, with retry, and OK to close the page. */
final class HtmlLoadErrorRunnable implements Runnable, DialogInterface.OnClickListener {
    private final HtmlLoadRunnable loader;
    private final Exception error;

    HtmlLoadErrorRunnable(HtmlLoadRunnable loader, Exception e) {
        this.loader = loader;
        this.error = e;
    }

    public final void run() {
        new AlertDialog.Builder(WeiboDetailPageView.getBaseActivity(loader.view)).setIcon(R.drawable.icon)
                .setTitle(R.string.dialog_information).setMessage(error.getMessage())
                .setPositiveButton(R.string.dialog_retry, this).setNegativeButton(R.string.dialog_ok, this).show();
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Any index other than the positive one finishes the activity.
        if (which == DialogInterface.BUTTON_POSITIVE) WeiboDetailPageView.retry(loader.view, WeiboDetailPageView.getBaseActivity(loader.view));
        else WeiboDetailPageView.getBaseActivity(loader.view).finish();
    }
}
