/*
 * Dialog handler that throws away an unsaved avatar pick by deleting PersonalActivity's temp file,
 * if there is one, and then closes the activity.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class DeleteAvatarDialogListener implements android.content.DialogInterface.OnClickListener {

    final PersonalActivity activity;

    DeleteAvatarDialogListener(PersonalActivity personalActivity) {
        activity = personalActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.tempFile.exists()) {
            activity.tempFile.delete();
        }
        activity.finish();
    }
}
