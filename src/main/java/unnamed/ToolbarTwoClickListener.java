/*
 * Steps the activity's web view forward one page when clicked; canGoForward is checked first, so
 * at the newest page the click does nothing.
 */
package unnamed;

import android.view.View;

/** Forward in the page's history. */
final class ToolbarTwoClickListener implements View.OnClickListener {
    private final WebViewSetup setup;

    ToolbarTwoClickListener(WebViewSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {
        if (setup.owner.activity.webView.canGoForward()) setup.owner.activity.webView.goForward();
    }
}
