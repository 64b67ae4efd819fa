/*
 * Shows a long toast made of the load-error text, a colon and the WebView's error description,
 * using the host context of the client's detail view; DetailWebViewClient posts it when a load
 * error occurs.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopAroundDetailView;

final class WebErrorToast implements Runnable {
    private DetailWebViewClient client;
    private String message;

    WebErrorToast(DetailWebViewClient client, String message) {
	this.client = client;
	this.message = message;
    }

    @Override
    @TargetApi(8)
    public void run() {
	Toast.makeText(WeShopAroundDetailView.getHostContext(client.view),
		WeShopAroundDetailView.getHostContext(client.view).getString(R.string.web_load_error)
			+ ": " + message, Toast.LENGTH_LONG).show();
    }
}
