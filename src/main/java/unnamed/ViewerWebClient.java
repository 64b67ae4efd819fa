/*
 * Web view client for the image viewer that reports load errors as a long toast with the app's web
 * error text and the error description; page completion only falls through to the default
 * handling.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client3515053.ImageViewerActivity;
import cn.zhui.client3515053.R;

// 错误处理
public final class ViewerWebClient extends WebViewClient {
    private ImageViewerActivity activity;

    public ViewerWebClient(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(this.activity, this.activity.getString(R.string.web_error) + ": " + description, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
