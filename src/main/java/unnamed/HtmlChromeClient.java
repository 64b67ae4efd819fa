/*
 * Chrome client for the HTML mode page that turns the page's file upload requests into a system
 * content picker and shows JavaScript alerts in the app's own dialog. Each picker stores the
 * page's upload callback on the activity before starting the chooser with request code 1, so the
 * activity's result handling can hand the chosen file back through that callback.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3515053.HtmlModeActivity;
import cn.zhui.client3515053.MyWebChromeClient;
import cn.zhui.client3515053.R;

final class HtmlChromeClient extends MyWebChromeClient {
    private WebViewSetup parent;

    HtmlChromeClient(WebViewSetup parent, WebChromeClient client) {
        super(client);
        this.parent = parent;
    }

    /**
     * acceptType is not read: this form always offers images, and any callback stored earlier is
     * replaced.
     */
    @Override
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        HtmlModeActivity.setUploadCallback(this.parent.owner.activity, uploadMsg);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        this.parent.owner.activity.startActivityForResult(Intent.createChooser(i, this.parent.owner.activity.getString(R.string.select_picture)), 1);
    }

    /**
     * Same as the two-argument form: capture is not read and only images are offered.
     */
    @Override
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
        HtmlModeActivity.setUploadCallback(this.parent.owner.activity, uploadMsg);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        this.parent.owner.activity.startActivityForResult(Intent.createChooser(i, this.parent.owner.activity.getString(R.string.select_picture)), 1);
    }

    @Override
    public final void openFileChooser(ValueCallback uploadMsg) {
        // The single-argument form starts a picker only when no callback is pending, so a second
        // request while one is open is dropped; it accepts any file type.
        if (HtmlModeActivity.getUploadCallback(this.parent.owner.activity) == null) {
            HtmlModeActivity.setUploadCallback(this.parent.owner.activity, uploadMsg);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            this.parent.owner.activity.startActivityForResult(Intent.createChooser(i, this.parent.owner.activity.getString(R.string.select_file)), 1);
        }
    }

    // JS Alert with default title
    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder b = new AlertDialog.Builder(this.parent.owner.activity).setTitle(R.string.app_title).setMessage(message);
        // The confirm button is wired to JsAlertOkListener with this client.
        b.setNegativeButton(R.string.confirm, new JsAlertOkListener(this));
        // Not cancelable, so only the confirm button closes the dialog.
        b.setCancelable(false);
        b.create();
        b.show();
        // The JsResult is cancelled at once while the dialog is still open, so the page's script
        // resumes without waiting for the user; returning true tells the WebView the alert was
        // handled and keeps it from showing its own dialog.
        result.cancel();
        return true;
    }
}
