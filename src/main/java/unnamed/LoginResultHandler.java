/*
 * Toasts the message from the response's status on the activity reached through
 * task.clickListener.layout; if statusInfo is null, run throws a NullPointerException.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows why the sign-in was refused; the page stays open for another try.
 */
final class LoginResultHandler implements Runnable {
    private LoginTask task;
    private LoginResponse response;

    LoginResultHandler(LoginTask task, LoginResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        Toast.makeText(task.clickListener.layout.activity, response.statusInfo.message, Toast.LENGTH_SHORT).show();
    }
}
