/*
 * Steps the activity's web view back one page when clicked; canGoBack is checked first, so with no
 * history the click does nothing.
 */
package unnamed;

import android.view.View;

/** Back in the page's history. */
final class ToolbarOneClickListener implements View.OnClickListener {
    private final WebViewSetup setup;

    ToolbarOneClickListener(WebViewSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {
        if (setup.owner.activity.webView.canGoBack()) setup.owner.activity.webView.goBack();
    }
}
