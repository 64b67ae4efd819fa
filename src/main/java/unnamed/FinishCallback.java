/*
 * Callback the page calls once its activity has finished.
 */
package unnamed;

/** Run when the page's activity finishes. */
public interface FinishCallback {
    void onFinish();
}
