/*
 * Each call opens its own editor and commits it; commit writes before returning, on the calling
 * thread, and its boolean result is dropped.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Writes single settings, each saved at once.
 */
public final class PrefsHelper {
    private final SharedPreferences preferences;

    public PrefsHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}
