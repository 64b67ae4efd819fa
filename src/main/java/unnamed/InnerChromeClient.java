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

/**
 * WebChrome hooks for the inner web view: file uploads, JavaScript alerts and location prompts.
 * Other calls go to the wrapped client passed to the constructor.
 */
public final class InnerChromeClient extends MyWebChromeClient {
	private InnerWebView webView;

	public InnerChromeClient(InnerWebView paramInnerWebView,
			WebChromeClient paramWebChromeClient) {
		super(paramWebChromeClient);
		this.webView = paramInnerWebView;
	}

	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback paramValueCallback,
			String paramString1, String paramString2) {
		// The pending callback is always replaced here, even if an earlier chooser is still open.
		// The result handler must deliver to whichever callback is stored last.
		this.webView.mUploadMessage = paramValueCallback;
		Intent localIntent1 = new Intent(Intent.ACTION_GET_CONTENT);
		localIntent1.addCategory(Intent.CATEGORY_OPENABLE);
		localIntent1.setType("image/*");
		Intent localIntent2 = Intent.createChooser(localIntent1,
				this.webView.context.getString(R.string.choosefile));
		// Request code 1 is what the activity's result handler has to match to route the picked
		// file back to mUploadMessage.
		this.webView.context.startActivityForResult(localIntent2, 1);
	}

	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback paramValueCallback,
			String paramString) {
		// Same image-only chooser as the three-argument form, for WebView versions that call this
		// overload.
		this.webView.mUploadMessage = paramValueCallback;
		Intent localIntent1 = new Intent(Intent.ACTION_GET_CONTENT);
		localIntent1.addCategory(Intent.CATEGORY_OPENABLE);
		localIntent1.setType("image/*");
		Intent localIntent2 = Intent.createChooser(localIntent1,
				this.webView.context.getString(R.string.choosefile));
		this.webView.context.startActivityForResult(localIntent2, 1);
	}

	@Override
	public final void openFileChooser(ValueCallback paramValueCallback) {
		// Unlike the other overloads, this one ignores the request while an upload callback is
		// still pending. It also accepts any file type.
		if (this.webView.mUploadMessage == null) {
			this.webView.mUploadMessage = paramValueCallback;
			Intent localIntent1 = new Intent(Intent.ACTION_GET_CONTENT);
			localIntent1.addCategory(Intent.CATEGORY_OPENABLE);
			localIntent1.setType("*/*");
			Intent localIntent2 = Intent.createChooser(localIntent1,
					this.webView.context.getString(R.string.file_chooser));
			this.webView.context.startActivityForResult(localIntent2, 1);
		}
	}

	@Override
	public final boolean onJsAlert(WebView paramWebView, String paramString1,
			String paramString2, JsResult paramJsResult) {
		// The dialog is built on MyApplication.currentContext, not the web view's context, so it
		// appears over whatever activity is current.
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				MyApplication.currentContext).setTitle(R.string.dialog_alert_title)
				.setMessage(paramString2)
				.setNegativeButton(R.string.dialog_ok, new JsAlertOkListener(
						this));
		localBuilder.setCancelable(true);
		localBuilder.create();
		localBuilder.show();
		// The result is released at once, so the page's script continues without waiting for the
		// OK tap.
		paramJsResult.cancel();
		return true;
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(final String paramString,
			final GeolocationPermissions.Callback paramCallback) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				MyApplication.currentContext).setTitle(R.string.dialog_alert_title)
				.setMessage(paramString)
				.setPositiveButton(R.string.dialog_yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The third argument, false, means the answer is not remembered,
								// so the page is asked again next time.
								paramCallback.invoke(paramString, true, false);
							}
						})
				.setNegativeButton(R.string.dialog_no,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								paramCallback.invoke(paramString, false, false);
							}
						});
		// Dismissing the dialog counts as a denial, so the callback is answered on every path.
		localBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				paramCallback.invoke(paramString, false, false);
			}
		});
		localBuilder.setCancelable(true);
		localBuilder.show();
		super.onGeolocationPermissionsShowPrompt(paramString, paramCallback);
	}
}
