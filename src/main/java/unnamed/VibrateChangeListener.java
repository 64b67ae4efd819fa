/*
 * Handles the vibrate checkbox: it sets the checkbox summary to the on or off string and saves the
 * new state as a boolean under "vibrate".
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3515053.LocalSettingsActivity;
import cn.zhui.client3515053.R;

public final class VibrateChangeListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private CheckBoxPreference checkBoxPreference;

    public VibrateChangeListener(LocalSettingsActivity activity, CheckBoxPreference checkBoxPreference) {
        this.activity = activity;
        this.checkBoxPreference = checkBoxPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        String summary;
        if(((Boolean)newValue).booleanValue()) {
            summary = this.activity.getString(R.string.state_on);
        } else {
            summary = this.activity.getString(R.string.state_off);
        }

        this.checkBoxPreference.setSummary(summary);
        // Unlike the background-notification toggle, this only stores the flag; no service is
        // started or stopped.
        this.activity.getSharedPreferences("cn.zhui.client3515053_preferences", Context.MODE_PRIVATE).edit().putBoolean("vibrate", ((Boolean)newValue).booleanValue()).commit();
        // Returning true lets the checkbox keep its new state.
        return true;
    }
}
