/*
 * Restarts shake detection from the error dialog: any click builds a new ShakeStarter on the error
 * dialog's view and starts it, whatever button or dialog sent the click.
 */
package unnamed;

import android.content.DialogInterface;

/** The shake error dialog's button: listens for the next shake again. */
final class ShakeRetryListener implements DialogInterface.OnClickListener {
    private ShakeErrorDialog errorDialog;

    ShakeRetryListener(ShakeErrorDialog errorDialog) {
        this.errorDialog = errorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new ShakeStarter(errorDialog.view).start();
    }
}
