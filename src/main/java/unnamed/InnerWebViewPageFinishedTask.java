/*
 * Runnable that copies OrgTitle of the client's web view into its context's title when run.
 */
package unnamed;

/** Shows the loaded page's title as the page's title. */
final class InnerWebViewPageFinishedTask implements Runnable {
    private final InnerWebViewClient client;

    InnerWebViewPageFinishedTask(InnerWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        // An empty OrgTitle leaves the current title unchanged.
        if (client.webView.OrgTitle.length() > 0) client.webView.context.setTitleText(client.webView.OrgTitle);
    }
}
