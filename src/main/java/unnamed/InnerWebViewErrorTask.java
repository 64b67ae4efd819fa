/*
 * Runnable holding the client and an error description. run shows a long toast of the web_error
 * text, ": " and the description, using the context of the client's web view.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.R;

/** Says that the web page could not be loaded, and why. */
final class InnerWebViewErrorTask implements Runnable {
    private final InnerWebViewClient client;
    private final String description;

    InnerWebViewErrorTask(InnerWebViewClient client, String description) {
        this.client = client;
        this.description = description;
    }

    @Override
    public void run() {
        Toast.makeText(client.webView.context, client.webView.context.getString(R.string.web_error) + ": " + description, Toast.LENGTH_LONG).show();
    }
}
