/*
 * Reacts to a change of the check-interval list preference. It updates the preference's summary
 * text and saves the chosen value under "interval" in the app's private preferences. It also stops
 * and restarts CheckNewService when the push_mode string resource equals http.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3515053.CheckNewService;
import cn.zhui.client3515053.LocalSettingsActivity;
import cn.zhui.client3515053.R;

public final class IntervalChangeListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private ListPreference intervalPreference;
	
	public IntervalChangeListener(LocalSettingsActivity activity, ListPreference intervalPreference) {
		super();
		this.activity = activity;
		this.intervalPreference = intervalPreference;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// 首先修改对应Summary
		int offset = 0;
		// At most the first three values are checked, and if none matches, offset stops at 3 and
		// the fourth entry becomes the summary. For example, a match at index 1 shows
		// intervalEntries[1].
		while (offset < 3 && !activity.intervalValues[offset].equals(newValue))
			offset++;
		intervalPreference.setSummary(activity.intervalEntries[offset]);
		// 保存到配置文件
		SharedPreferences sd = activity.getSharedPreferences("cn.zhui.client3515053_preferences", Context.MODE_PRIVATE);
		Editor edit = sd.edit();
		edit.putString("interval", (String) newValue);
		edit.commit();
		// 使用 http 方式时重启检查服务
		if (activity.getString(R.string.push_mode).equals("http")) {
			activity.stopService(new Intent(activity, CheckNewService.class));
			activity.startService(new Intent(activity, CheckNewService.class));
		}
		// Returning true lets the preference framework accept and store the new value as well.
		return true;
	}
}
