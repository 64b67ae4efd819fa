/*
 * Dismisses the exit question raised by the back touch handler when No is pressed, so the app
 * stays open.
 */
package unnamed;

import android.content.DialogInterface;

/** No on the exit question closes it. */
final class ExitCancelClickListener implements DialogInterface.OnClickListener {
    ExitCancelClickListener(HtmlBackTouchListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
