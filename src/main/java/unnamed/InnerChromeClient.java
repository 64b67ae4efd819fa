/*
 * Extends the app's chrome client to serve a web view's file uploads, JavaScript alerts and
 * geolocation prompts with native dialogs. Each file-chooser variant stores the page's upload
 * callback in the web view's mUploadMessage and starts a system chooser for result with request
 * code 1, so the picked file comes back through that activity result.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3515053.MyApplication;
import cn.zhui.client3515053.MyWebChromeClient;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.InnerWebView;

public final class InnerChromeClient extends MyWebChromeClient {
	private InnerWebView webView;

	public InnerChromeClient(InnerWebView webView,
			WebChromeClient client) {
		super(client);
		this.webView = webView;
	}

	/**
	 * Variant with accept type and capture hint; it offers images only, whatever type is
	 * requested, and replaces any callback already stored.
	 */
	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadMsg,
			String acceptType, String capture) {
		this.webView.mUploadMessage = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		Intent chooser = Intent.createChooser(intent,
				this.webView.context.getString(R.string.choosefile));
		this.webView.context.startActivityForResult(chooser, 1);
	}

	/**
	 * Two-argument variant with the same image-only chooser, also replacing any pending callback.
	 */
	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadMsg,
			String acceptType) {
		this.webView.mUploadMessage = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		Intent chooser = Intent.createChooser(intent,
				this.webView.context.getString(R.string.choosefile));
		this.webView.context.startActivityForResult(chooser, 1);
	}

	/**
	 * One-argument variant offers every file type and acts only when no upload callback is
	 * pending; a request made while one is pending does nothing.
	 */
	@Override
	public final void openFileChooser(ValueCallback uploadMsg) {
		if (this.webView.mUploadMessage == null) {
			this.webView.mUploadMessage = uploadMsg;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			Intent chooser = Intent.createChooser(intent,
					this.webView.context.getString(R.string.file_chooser));
			this.webView.context.startActivityForResult(chooser, 1);
		}
	}

	/**
	 * Shows the alert text in a dialog with one OK button, then cancels the JavaScript result at
	 * once, so the page continues without waiting for the user. Returning true keeps the web view
	 * from showing its own alert.
	 */
	@Override
	public final boolean onJsAlert(WebView view, String url,
			String message, JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				MyApplication.currentContext).setTitle(R.string.dialog_alert_title)
				.setMessage(message)
				.setNegativeButton(R.string.dialog_ok, new JsAlertOkListener(
						this));
		builder.setCancelable(true);
		builder.create();
		builder.show();
		result.cancel();
		return true;
	}

	/**
	 * Asks the user whether the requesting origin may use location. Yes grants it, while no and
	 * cancel deny it; the false third argument means the answer is not retained.
	 */
	@Override
	public final void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				MyApplication.currentContext).setTitle(R.string.dialog_alert_title)
				.setMessage(origin)
				.setPositiveButton(R.string.dialog_yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, true, false);
							}
						})
				.setNegativeButton(R.string.dialog_no,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, false, false);
							}
						});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				callback.invoke(origin, false, false);
			}
		});
		builder.setCancelable(true);
		builder.show();
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}
}
