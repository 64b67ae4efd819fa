/*
 * Logs the thrown password change error under the task's tag, then shows a short load_failed toast
 * on the form's activity; the exception itself is only logged, never shown to the user.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.R;

final class PasswordChangeErrorHandler implements Runnable {
    private ChangePasswordTask task;
    private Exception error;

    PasswordChangeErrorHandler(ChangePasswordTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        ApiClient.logError("ChangePasswordTask", "password", error);
        Toast.makeText(task.clickListener.layout.activity, R.string.load_failed, Toast.LENGTH_SHORT).show();
    }
}
