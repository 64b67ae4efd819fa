/* Stand-in for the Google maps SDK's map controls, which cannot be had here; it draws nothing. */
package com.google.android.gms.maps;

public final class UiSettings {
    /**
     * Ignored here; the SDK's map shows or hides its compass.
     */
    public void setCompassEnabled(boolean enabled) {
    }
}
