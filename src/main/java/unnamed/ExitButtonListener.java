/*
 * Shows the quit question when the web page's close button is tapped. The static ask method builds
 * that dialog on the owning activity and takes the yes handler as a parameter.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.zhui.client3515053.R;

/** Close asks whether to quit the app. */
final class ExitButtonListener implements View.OnClickListener {
    final WebViewSetup setup;

    ExitButtonListener(WebViewSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {
        ask(setup, new ExitDialogListener(this));
    }

    /** The question whether to quit, with what yes does. */
    static void ask(WebViewSetup setup, DialogInterface.OnClickListener yes) {
        // The negative button has no listener, so No only closes the dialog through the platform's
        // default handling.
        new AlertDialog.Builder(setup.owner.activity).setIcon(R.drawable.ic_dialog_exit).setTitle(R.string.app_title)
                .setMessage(R.string.message_exit_confirm).setPositiveButton(R.string.str_yes, yes)
                .setNegativeButton(R.string.str_no, null).show();
    }
}
