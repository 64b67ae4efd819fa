/*
 * Wraps an HtmlModeActivity so listeners can reach it. showPage hands this holder to WebViewSetup,
 * which prepares and loads the page.
 */
package unnamed;

import cn.zhui.client3515053.HtmlModeActivity;

/** The HTML mode page that its listeners act on. */
public final class ActivityHolder {
    public final HtmlModeActivity activity;

    public ActivityHolder(HtmlModeActivity activity) {
        this.activity = activity;
    }

    /** Sets the page's web view and toolbar up and loads the page. */
    public void showPage() {
        new WebViewSetup(this).run();
    }
}
