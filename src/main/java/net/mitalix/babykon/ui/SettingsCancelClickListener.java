package net.mitalix.babykon.ui;

import android.content.DialogInterface;

/**
 * Dialog button listener with no action; an AlertDialog dismisses itself after a button click.
 */
class SettingsCancelClickListener implements DialogInterface.OnClickListener{

    final SettingsActivity activity;

    SettingsCancelClickListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //取消
    }
}
