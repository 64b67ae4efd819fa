/*
 * Posted so the dialog is shown on the UI thread. It reaches the dialog through the client's view
 * when it runs.
 */
package unnamed;

/** Shows the loading dialog while the reader's content loads anew. */
final class ContentReloadRunnable implements Runnable {
    private final ContentWebViewClient client;

    ContentReloadRunnable(ContentWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.view.progressDialog.show();
    }
}
