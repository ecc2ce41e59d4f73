/*
 * Dialog button listener that makes MedicalEditActivity save the edited record. It runs on the UI
 * thread, and the dialog dismisses itself after the click.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class SaveEditsDialogListener implements DialogInterface.OnClickListener {
    final MedicalEditActivity activity;

    SaveEditsDialogListener(MedicalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button wired to this listener saves the record; it does not discard it.
        activity.save();
    }
}
