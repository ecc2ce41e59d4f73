/*
 * Sets a preference's summary to show its new value and returns true so the value is saved. A
 * ListPreference shows the label of the chosen entry. A RingtonePreference shows the ringtone's
 * title, or the silent string when empty, and also loads that sound into the app's alarmPlayer.
 * The "app_versoin" key shows SettingsActivity.versionText, and any other preference shows the raw
 * value.
 */
package net.mitalix.babykon.ui;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.RingtonePreference;
import android.text.TextUtils;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

class SettingsPreferenceChangeListener implements Preference.OnPreferenceChangeListener{

    final SettingsActivity activity;

    SettingsPreferenceChangeListener(SettingsActivity activity){
        this.activity = activity;
    }

    //当设置值被改变时调用此接口
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A null newValue would throw here.
        String stringValue = newValue.toString();
        if (preference instanceof ListPreference) {
            // 对列表设置的处理
            ListPreference listPreference = (ListPreference) preference; //获取ListPreference
            int index = listPreference.findIndexOfValue(stringValue); //获取选中值的索引
            // findIndexOfValue returns -1 for a value not in the list, which clears the summary.
            // Example: with entries {"Low","High"} and values {"0","1"}, a new value "1" gives
            // index 1 and the summary "High".
            preference.setSummary(index >= 0 ? listPreference.getEntries()[index]: null); //设置为当前的列表值
        } else if (preference instanceof RingtonePreference) {
            // 对于铃声类型的设置
            if (TextUtils.isEmpty(stringValue)) {
                // 如果选择的是none
                preference.setSummary(R.string.pref_ringtone_silent);
            } else {
                // getRingtone returns null when the URI cannot be resolved, which leads to the
                // null summary further down.
                Ringtone ringtone = RingtoneManager.getRingtone(preference.getContext(),Uri.parse(stringValue)); //获取铃声
                Uri uri = Uri.parse(stringValue);
                // reset() returns the player to idle so setDataSource is allowed again. No prepare
                // call is made here, so RingtonePreparedListener fires only when the player is
                // prepared elsewhere.
                try {
                    L.d("setDataSourcezz" + uri);
                    ((App) activity.getApplication()).alarmPlayer.reset();
                    ((App) activity.getApplication()).alarmPlayer.setDataSource(activity.getApplicationContext(), uri);
                    ((App) activity.getApplication()).alarmPlayer.setLooping(true);
                    ((App) activity.getApplication()).alarmPlayer.setOnPreparedListener(new RingtonePreparedListener(this));
                } catch (Exception e) {
                    // A bad URI or an I/O failure is only printed; the summary is still updated
                    // below.
                    e.printStackTrace();
                }
                if (ringtone == null) {
                    preference.setSummary(null);
                } else {
                    String name = ringtone.getTitle(preference.getContext());
                    preference.setSummary(name);
                }
            }
        } else {
            if(preference.getKey().equals("app_versoin")){ //显示当前版本
                preference.setSummary(SettingsActivity.versionText);
            }else {
                preference.setSummary(stringValue);
            }
        }
        // Returning true means the new value is always accepted and stored.
        return true;
    }

}
