/*
 * Positive button of the exit dialog. It saves checked[0] under
 * "exit_shared_key_setting_notification" and unbinds the app's BLE and sharing services. It then
 * returns RESULT_FIRST_USER and closes settings with a fade.
 */
package net.mitalix.babykon.ui;

import android.app.Activity;
import android.content.DialogInterface;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;

class SaveExitSettingClickListener implements DialogInterface.OnClickListener{

    final SettingsActivity activity;
    final boolean[] checked;

    SaveExitSettingClickListener(SettingsActivity activity, boolean[] checked){
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //直接退出
        App.prefs.edit().putBoolean("exit_shared_key_setting_notification", checked[0]).commit();
        ((App) activity.getApplication()).unbindBleService();
        ((App) activity.getApplication()).unbindSharingService();
        // RESULT_FIRST_USER differs from RESULT_OK and RESULT_CANCELED, so the caller can tell
        // this path apart from others.
        activity.setResult(Activity.RESULT_FIRST_USER);
        activity.finish();
        // The transition is set after finish() so that it applies to this exit.
        activity.overridePendingTransition(android.R.anim.fade_in, R.anim.activity_back_out);
    }
}
