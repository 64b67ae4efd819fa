/*
 * On a tap, reads both fields on the UI thread, then sends the rename on a new thread so the
 * network call stays off it. The server's StatusInfo decides the outcome. The show method posts
 * the toast, and on success the finish as well, back through the activity's handler.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.zhui.client3515053.ChangeUsernameActivity;
import cn.zhui.client3515053.R;

import java.net.URLEncoder;

/**
 * Renames the account: the new name and the password go to the server; on success the saved
 * user name follows and the page closes.
 */
final class ChangeUsernameClickListener implements View.OnClickListener {
    private final ChangeUsernameActivity activity;
    private final EditText usernameField;
    private final EditText passwordField;

    ChangeUsernameClickListener(ChangeUsernameLayout layout, ChangeUsernameActivity activity, EditText usernameField, EditText passwordField) {
        this.activity = activity;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
    }

    @Override
    public final void onClick(View view) {
        // The name is trimmed but the password is sent as typed. Both are read here, before the
        // thread starts, because views must be touched on the UI thread.
        final String username = usernameField.getText().toString().trim();
        final String password = passwordField.getText().toString();
        new Thread() {
            public void run() {
                try {
                    // Both values are URL-encoded as UTF-8 so that spaces and other characters
                    // survive the query string; the common params are appended last.
                    String url = ServerConfig.getBaseUrl(activity, "") + "/passport/UserNameEdit." + ServerConfig.extension
                            + "?NewUserName=" + URLEncoder.encode(username, "UTF-8")
                            + "&PassWord=" + URLEncoder.encode(password, "UTF-8") + ServerConfig.getCommonParams(activity);
                    final LoadResult status = new LoadResult(HttpClient.request(activity, url, 0, false, true).getJSONObject("StatusInfo"));
                    // The saved name changes only when the server reports success, so a failed
                    // rename leaves the stored login as it was.
                    if (status.success) activity.getSharedPreferences("login", 0).edit().putString("username", username).commit();
                    show(status.message, status.success);
                } catch (Exception e) {
                    // Any failure, whether from the network or from a missing StatusInfo
                    // (getJSONObject throws), is logged and shown as the generic load_failed text,
                    // and the page stays open.
                    ApiClient.logError("ChangeUsername", "rename", e);
                    show(activity.getString(R.string.load_failed), false);
                }
            }
        }.start();
    }

    /**
     * Called from the worker thread, so it must go through the handler; done closes the page only
     * after the toast has been shown.
     */
    private void show(final String message, final boolean done) {
        activity.handler.post(new Runnable() {
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                if (done) activity.finish();
            }
        });
    }
}
