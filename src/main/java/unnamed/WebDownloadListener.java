/*
 * Forwards each download start, with all five arguments unchanged, to a new DownloadPromptListener
 * built with null; the setup given to the constructor is not kept.
 */
package unnamed;

import android.webkit.DownloadListener;

/** A download in the HTML mode page asks first, as in the inner web page. */
final class WebDownloadListener implements DownloadListener {
    WebDownloadListener(WebViewSetup setup) {
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        new DownloadPromptListener(null).onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
    }
}
