/*
 * Shows a long toast on the reader view's context; the text is the web_error string, a colon and a
 * space, then description, so a description of "timeout" reads as web_error followed by ":
 * timeout".
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.R;

/** Says that the reader's page could not be loaded, and why. */
final class WebErrorRunnable implements Runnable {
    private final ContentWebViewClient client;
    private final String description;

    WebErrorRunnable(ContentWebViewClient client, String description) {
        this.client = client;
        this.description = description;
    }

    @Override
    public void run() {
        Toast.makeText(client.view.context, client.view.context.getString(R.string.web_error) + ": " + description, Toast.LENGTH_LONG).show();
    }
}
