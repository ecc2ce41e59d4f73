/*
 * Applies settings changes as they happen. A new temperature format updates App's cached unit
 * label and name and posts a TempFormatChangeEvent. A new language sets the app locale and
 * broadcasts a reboot action. Other keys are ignored.
 */
package net.mitalix.babykon;

import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Locale;

import de.greenrobot.event.EventBus;

import net.mitalix.babykon.model.TempFormatChangeEvent;
import net.mitalix.babykon.utils.Constant;
import net.mitalix.babykon.utils.L;

class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final App app;

    PreferenceChangeListener(App _app) {
        app = _app;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("temperature_format".equals(key)) {
            // The setting is stored as a string and parsed here, defaulting to "0" when absent; a
            // non-numeric value throws NumberFormatException.
            App.temperatureFormat = Integer.parseInt(App.prefs.getString("temperature_format", "0"));
            // Only the Fahrenheit constant selects the second label pair; every other value uses
            // the first.
            if (App.temperatureFormat == Constant.TEMP_FORMAT_FAHRENHEIT) {
                App.tempUnitLabel = app.getString(R.string.temperatue_format_2);
                App.tempUnitName = app.getString(R.string.temperatue_format_name_2);
            } else {
                App.tempUnitLabel = app.getString(R.string.temperatue_format_1);
                App.tempUnitName = app.getString(R.string.temperatue_format_name_1);
            }
            EventBus.getDefault().post(new TempFormatChangeEvent() );

        } else if ("language".equals(key)) {

            final String language = App.prefs.getString("language", "");
            L.e("onSharedPreferenceChanged language: " + language);
            String saved_language;
            // "-r" stands for the default choice: the saved defaultLanguage, or the system locale
            // when none is saved.
            if ("-r".equals(language)) {
                // Built as language + "-r" + country, e.g. "en-rUS" for English in the US, the
                // same form that split uses below.
                String defaultLanguage = (Locale.getDefault().getLanguage() + "-r" + Locale.getDefault().getCountry());
                saved_language = App.prefs.getString("defaultLanguage", defaultLanguage);
                L.e("onSharedPreferenceChanged defaultLanguage: " + saved_language);
            } else {
                saved_language = language;
            }

            // Split on "-r" gives the parts for setLocale, e.g. "en-rUS" becomes ["en", "US"] and
            // "en" becomes ["en"].
            app.setLocale(saved_language.split("-r"));

            // Sent after setLocale, so whatever handles the reboot sees the new locale already
            // applied.
            final Intent i = new Intent("net.mitalix.babykon.ACTION_REBOOT");
            app.sendBroadcast(i);
        }
    }
}
