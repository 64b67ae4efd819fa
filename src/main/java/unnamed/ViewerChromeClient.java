/*
 * Chrome client that mirrors page load progress in the image viewer activity's window progress
 * indicator.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3515053.ImageViewerActivity;

// 加载条显示
public final class ViewerChromeClient extends WebChromeClient {
    private ImageViewerActivity activity;

    public ViewerChromeClient(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        // WebView reports 0 to 100 while Activity.setProgress takes 0 to 10000, hence the factor;
        // 100 percent becomes 10000.
        this.activity.setProgress(progress * 100);
    }
}
