/*
 * Builds the settings screen from the settings XML, then for each of five preferences writes its
 * saved value into its summary and attaches a listener given both this activity and that
 * preference. The interval labels and values are loaded into public fields before any listener is
 * attached. Summaries are filled only here at open, and later changes are left to the listeners.
 */
package cn.zhui.client3515053;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotifyChangeListener;
import unnamed.EndTimeChangeListener;
import unnamed.IntervalChangeListener;
import unnamed.StartTimeChangeListener;
import unnamed.VibrateChangeListener;

/**
 * The local settings: background notification, how often and between which hours it checks, and
 * vibration, kept in the app's default preferences, which CheckNewService reads.
 */
public class LocalSettingsActivity extends PreferenceActivity {
    public String[] intervalValues;
    public CharSequence[] intervalEntries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        intervalValues = getResources().getStringArray(R.array.interval_values);
        intervalEntries = getResources().getTextArray(R.array.interval_entries);

        CheckBoxPreference notify = (CheckBoxPreference) findPreference("bgnotification");
        // The checkbox summary is set from the saved state, on or off, when the screen opens.
        notify.setSummary(notify.isChecked() ? R.string.state_on : R.string.state_off);
        notify.setOnPreferenceChangeListener(new BackgroundNotifyChangeListener(this, notify));

        ListPreference interval = (ListPreference) findPreference("interval");
        // getEntry gives the label matching the saved value, not the value itself, and it is null
        // when the saved value is not in the values array.
        interval.setSummary(interval.getEntry());
        interval.setOnPreferenceChangeListener(new IntervalChangeListener(this, interval));

        ListPreference start = (ListPreference) findPreference("starttime");
        // The saved hour is shown raw with the suffix, so a saved "8" reads as 8 followed by
        // hour_suffix; with no saved value the text begins with "null".
        start.setSummary(start.getValue() + getString(R.string.hour_suffix));
        start.setOnPreferenceChangeListener(new StartTimeChangeListener(this, start));

        ListPreference end = (ListPreference) findPreference("endtime");
        end.setSummary(end.getValue() + getString(R.string.hour_suffix));
        end.setOnPreferenceChangeListener(new EndTimeChangeListener(this, end));

        CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
        vibrate.setSummary(vibrate.isChecked() ? R.string.state_on : R.string.state_off);
        vibrate.setOnPreferenceChangeListener(new VibrateChangeListener(this, vibrate));
    }
}
