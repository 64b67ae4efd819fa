/*
 * Wraps another WebChromeClient given at construction and passes only titles and progress on to
 * it. A file input from the page comes to onShowFileChooser. That method wraps the array callback
 * of the newer web view API in a one-file callback and hands it to one of the openFileChooser
 * overloads.
 */
package cn.zhui.client3515053;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A chrome client over another: the file inputs of the web view come to openFileChooser, which
 * the app's clients fill in; titles and progress go on to the other client.
 */
public class MyWebChromeClient extends WebChromeClient {
    private final WebChromeClient client;

    public MyWebChromeClient(WebChromeClient client) {
        this.client = client;
    }

    public void openFileChooser(ValueCallback uploadMsg) {
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
    }

    /** A file input: an image input goes to the image chooser, any other to the file chooser; the pick comes back as one file. */
    @Override
    public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> callback, FileChooserParams params) {
        // A picked Uri becomes a one-element array, and a null pick is passed on as null, so a
        // cancelled pick reports no files.
        ValueCallback<Uri> picked = new ValueCallback<Uri>() {
            public void onReceiveValue(Uri uri) {
                callback.onReceiveValue(uri == null ? null : new Uri[] {uri});
            }
        };
        String type = params.getAcceptTypes().length > 0 ? params.getAcceptTypes()[0] : "";
        if (type.startsWith("image/")) openFileChooser(picked, type, "");
        else openFileChooser(picked);
        // Returning true claims the request, so the web view waits until the callback is called.
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        client.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        client.onProgressChanged(view, newProgress);
    }
}
