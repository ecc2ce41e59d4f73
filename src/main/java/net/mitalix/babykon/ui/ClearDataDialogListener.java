/*
 * Dialog confirm handler that starts uploading the user's info and then closes PersonalActivity.
 * The upload is called first, while the activity is still alive.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class ClearDataDialogListener implements android.content.DialogInterface.OnClickListener{

    final PersonalActivity activity;

    ClearDataDialogListener (PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.uploadUserInfo();
        activity. finish();
    }
}
