/*
 * Button listener for PersonalActivity dialogs whose buttons should only close the dialog. An
 * alert dialog button already dismisses its dialog on click.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class PersonalDismissDialogListener implements android.content.DialogInterface.OnClickListener {

    final PersonalActivity activity;

    PersonalDismissDialogListener(PersonalActivity personalActivity) {
        activity = personalActivity;
    }

    /**
     * Does nothing; clicking only closes the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
