package net.mitalix.babykon.ui;

import android.content.Intent;
import android.preference.Preference;
import net.mitalix.babykon.utils.Constant;

/**
 * Opens HeaderOverlayConfigurationActivity for the clicked preference, passing its key as
 * "baby_id". The activity is started for a result with REQUEST_EDIT_BABY, so the settings activity
 * receives the outcome. Returning true marks the click as handled.
 */
class OverlayConfigPreferenceClickListener implements Preference.OnPreferenceClickListener{

    final SettingsActivity activity;

    OverlayConfigPreferenceClickListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(activity, HeaderOverlayConfigurationActivity.class);
        intent.putExtra("baby_id", preference.getKey());
        activity.startActivityForResult(intent, Constant.REQUEST_EDIT_BABY);
        return true;
    }
}
