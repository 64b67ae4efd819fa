/*
 * Callback with one method that receives the pressed key's code.
 */
package unnamed;

/** Told of the keys pressed on the page. */
public interface KeyDownListener {
    void onKeyDown(int keyCode);
}
