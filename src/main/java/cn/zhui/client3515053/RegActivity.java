/*
 * Shows the sign-in layout with its submit button relabelled for registration, and on a tap sends
 * the trimmed user name and password to the server on a new thread. The request URL joins
 * ServerConfig's base URL, extension and common parameters, and the reply's StatusInfo object
 * becomes a LoadResult. The message is posted back through the inherited handler, so the toast and
 * finish run on the main thread, and the page closes only when the server reports success.
 */
package cn.zhui.client3515053;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;

import unnamed.ApiClient;
import unnamed.HttpClient;
import unnamed.LoadResult;
import unnamed.ServerConfig;

/**
 * Registers a user name with a password; the user signs in with them afterwards.
 */
public class RegActivity extends BaseActivity {
    private EditText usernameField;
    private EditText passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login layout is inflated into the inherited content container, so the fields below
        // keep the login ids.
        View.inflate(this, R.layout.login, content);
        usernameField = (EditText) findViewById(R.id.login_username);
        passwordField = (EditText) findViewById(R.id.login_password);
        TextView submit = (TextView) findViewById(R.id.login_submit);
        submit.setText(R.string.register);
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                register(usernameField.getText().toString().trim(), passwordField.getText().toString().trim());
            }
        });
        showTitle(getString(R.string.register), null);
    }

    private void register(final String username, final String password) {
        new Thread() {
            public void run() {
                String message;
                boolean done = false;
                try {
                    // Both values are URL-encoded as UTF-8, so a name such as "a b&c" travels as
                    // "a+b%26c" and cannot split the query.
                    String url = ServerConfig.getBaseUrl(RegActivity.this, "") + "/passport/UserReg." + ServerConfig.extension
                            + "?u=" + URLEncoder.encode(username, "UTF-8") + "&p=" + URLEncoder.encode(password, "UTF-8")
                            + ServerConfig.getCommonParams(RegActivity.this);
                    LoadResult status = new LoadResult(HttpClient.request(RegActivity.this, url, 0, false, true).getJSONObject("StatusInfo"));
                    message = status.message;
                    done = status.success;
                } catch (Exception e) {
                    // Any failure, whether in encoding, in the request or from a reply without
                    // StatusInfo, gives the generic load-failed text and leaves done false, so the
                    // page stays open.
                    ApiClient.logError("RegActivity", "register", e);
                    message = getString(R.string.load_failed);
                }
                // Copied into final locals because the anonymous Runnable can only capture final
                // values.
                final String shown = message;
                final boolean finished = done;
                handler.post(new Runnable() {
                    public void run() {
                        Toast.makeText(RegActivity.this, shown, Toast.LENGTH_SHORT).show();
                        if (finished) finish();
                    }
                });
            }
        }.start();
    }
}
