/*
 * Submit handler for the change-password form; each tap starts a new thread running
 * ChangePasswordTask, so the network request stays off the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3515053.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
    /**
     * These fields are package-visible because ChangePasswordTask reads the layout and both inputs
     * through this listener.
     */
    final ChangePasswordLayout layout;
    final EditText oldPasswordField;
    final EditText newPasswordField;

    ChangePasswordClickListener(ChangePasswordLayout layout, ChangePasswordActivity activity, EditText oldPasswordField, EditText newPasswordField) {
        this.layout = layout;
        this.oldPasswordField = oldPasswordField;
        this.newPasswordField = newPasswordField;
    }

    @Override
    public final void onClick(View view) {
        (new Thread(new ChangePasswordTask(this))).start();
    }
}
