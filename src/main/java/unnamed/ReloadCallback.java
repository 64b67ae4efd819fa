/*
 * One method with no arguments; each implementer decides what reloading means.
 */
package unnamed;

/** Reloads the page (the menu's refresh). */
public interface ReloadCallback {
    void onReload();
}
