/*
 * Handles a new start-hour choice: it shows the value as the list preference's summary with the
 * hour suffix appended, and saves it as a string under "starttime".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3515053.LocalSettingsActivity;
import cn.zhui.client3515053.R;

public final class StartTimeChangeListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private ListPreference listPreference;

    public StartTimeChangeListener(LocalSettingsActivity activity, ListPreference listPreference) {
        this.activity = activity;
        this.listPreference = listPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The ListPreference delivers the value as a String; for "8" the summary becomes "8"
        // followed by the hour_suffix text.
        this.listPreference.setSummary((String)newValue + this.activity.getString(R.string.hour_suffix));
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client3515053_preferences", Context.MODE_PRIVATE).edit();
        editor.putString("starttime", (String)newValue).commit();
        // Returning true lets the list preference also store its own value.
        return true;
    }
}
