/*
 * Reacts to the background-notification checkbox being toggled: it starts or stops the background
 * service chosen by the push_mode string resource, updates the checkbox summary, and saves the
 * choice under "bgnotification". When push_mode is "http" the CheckNewService is used, and when it
 * is "socket" the TuisongService; any other value changes only the summary and the stored flag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3515053.CheckNewService;
import cn.zhui.client3515053.LocalSettingsActivity;
import cn.zhui.client3515053.R;
import cn.zhui.push.TuisongService;

public final class BackgroundNotifyChangeListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private CheckBoxPreference checkBoxPreference;

    public BackgroundNotifyChangeListener(LocalSettingsActivity activity, CheckBoxPreference checkBoxPreference) {
        this.activity = activity;
        this.checkBoxPreference = checkBoxPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client3515053_preferences", Context.MODE_PRIVATE).edit();
        // The new value is a Boolean because the listener sits on a CheckBoxPreference; true means
        // the box was just checked.
        if(((Boolean)newValue).booleanValue()) {
            if(this.activity.getString(R.string.push_mode).equals("http")) {
                this.activity.startService(new Intent(this.activity, CheckNewService.class));
            }

            if(this.activity.getString(R.string.push_mode).equals("socket")) {
                this.activity.startService(new Intent(this.activity, TuisongService.class));
            }

            this.checkBoxPreference.setSummary(this.activity.getString(R.string.state_on));
            // commit writes synchronously, so the flag is saved before the method returns.
            editor.putBoolean("bgnotification", true).commit();
        } else {
            if(this.activity.getString(R.string.push_mode).equals("http")) {
                this.activity.stopService(new Intent(this.activity, CheckNewService.class));
            }

            if(this.activity.getString(R.string.push_mode).equals("socket")) {
                this.activity.stopService(new Intent(this.activity, TuisongService.class));
            }

            this.checkBoxPreference.setSummary(this.activity.getString(R.string.state_off));
            editor.putBoolean("bgnotification", false).commit();
        }

        // Returning true lets the checkbox accept and persist the new state; false would leave it
        // unchanged.
        return true;
    }
}
