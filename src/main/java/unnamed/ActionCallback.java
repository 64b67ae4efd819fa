/*
 * One callback method, so a page can rerun work each time its activity resumes.
 */
package unnamed;

/** Run each time the page's activity comes to the front. */
public interface ActionCallback {
    void onAction();
}
