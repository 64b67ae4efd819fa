/*
 * Posted to the UI thread when loading the content threw. The same object serves as the dialog's
 * task and its retry handler: retry shows the progress dialog and runs the view's loadContent on a
 * new thread, while cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.ContentShowView;

/** Shows why the content could not be loaded, with retry and cancel. */
final class ContentShowLoadErrorTask implements Runnable, DialogInterface.OnClickListener {
    private final ContentShowView view;
    private final Exception error;

    ContentShowLoadErrorTask(ContentShowLoadTask task, Exception error) {
        this.view = task.view;
        this.error = error;
    }

    @Override
    public void run() {
        // String.valueOf turns a null message into the text "null" rather than passing null to the
        // dialog.
        new AlertDialog.Builder(view.context).setIcon(R.drawable.nw).setTitle(R.string.exit).setMessage(String.valueOf(error.getMessage()))
                .setPositiveButton(R.string.retry, this).setNegativeButton(R.string.cancel1, null).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.progressDialog.show();
        new Thread(view.loadContent).start();
    }
}
