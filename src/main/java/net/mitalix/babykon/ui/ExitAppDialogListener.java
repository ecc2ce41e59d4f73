package net.mitalix.babykon.ui;

import android.content.DialogInterface;

import net.mitalix.babykon.App;

class ExitAppDialogListener implements android.content.DialogInterface.OnClickListener {

    final PersonalActivity activity;

    ExitAppDialogListener(PersonalActivity personalActivity) {
        activity = personalActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((App) activity.getApplication()).logout();

        // Runs only after logout has returned, so the screen closes once logout has been started.
        activity.finish();

    }
}
