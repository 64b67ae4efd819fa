/*
 * Handles Yes on the footer's quit question: it sets the activity's result to OK, finishes every
 * activity in the application's stack, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3515053.MyApplication;

final class FooterExitDialogListener implements DialogInterface.OnClickListener {
    private ToolbarThreeClickListener listener;

    FooterExitDialogListener(ToolbarThreeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.listener.setup.owner.activity.setResult(Activity.RESULT_OK);
        MyApplication.activityStack.finishAll();
        // System.exit(0) stops the process after the activities are finished, so nothing after
        // this line runs.
        System.exit(0);
    }
}
