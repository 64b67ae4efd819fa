/*
 * Replaces JavaScript alert() boxes from web pages with a native dialog titled with the app's
 * information string and showing the page's message. The wrapped client goes to the parent
 * constructor; the detail view argument is not kept.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3515053.MyApplication;
import cn.zhui.client3515053.MyWebChromeClient;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopAroundDetailView;

public final class AlertWebChromeClient extends MyWebChromeClient {

	public AlertWebChromeClient(WeShopAroundDetailView view, WebChromeClient original) {
		super(original);
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentContext)
		.setTitle(R.string.dialog_information)
		.setMessage(message)
		.setNegativeButton(R.string.dialog_ok, new JsAlertOkListener(this));

		builder.setCancelable(true);
		builder.create();
		builder.show();
		// The JS result is cancelled right away rather than when OK is tapped, so the page goes on
		// without waiting for the dialog; returning true tells WebView the alert was handled here.
		result.cancel();
		return true;
	}
}
