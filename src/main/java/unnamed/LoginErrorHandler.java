/*
 * Logs a sign-in exception under the tag LoginTask and tells the user with a short load-failed
 * toast on the activity reached through the task.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.R;

final class LoginErrorHandler implements Runnable {
    private LoginTask task;
    private Exception error;

    LoginErrorHandler(LoginTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        ApiClient.logError("LoginTask", "login", error);
        Toast.makeText(task.clickListener.layout.activity, R.string.load_failed, Toast.LENGTH_SHORT).show();
    }
}
