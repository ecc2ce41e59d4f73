/*
 * Dialog button handler that finishes the medical edit activity, ignoring which button was
 * pressed.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class DialogFinishListener implements DialogInterface.OnClickListener{
    final MedicalEditActivity activity;

    DialogFinishListener(MedicalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
