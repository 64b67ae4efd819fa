/*
 * The implementer writes its state into the Bundle it is given.
 */
package unnamed;

import android.os.Bundle;

/** Saves the page's state when its activity may be recreated. */
public interface SaveStateCallback {
    void saveState(Bundle state);
}
