/*
 * A single-method hook, so any implementer can be passed wherever cleanup on destroy is due.
 */
package unnamed;

/** Run when the page's activity is destroyed. */
public interface DestroyCallback {
    void onDestroy();
}
