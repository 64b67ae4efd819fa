/*
 * Toasts the given message as it is, for a short time, on the activity reached through the task's
 * click listener and layout; it reads nothing else from the task.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows the server's answer to the password change.
 */
final class PasswordChangeUiHandler implements Runnable {
    private ChangePasswordTask task;
    private String message;

    PasswordChangeUiHandler(ChangePasswordTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(task.clickListener.layout.activity, message, Toast.LENGTH_SHORT).show();
    }
}
