/*
 * Single-choice handler for the gender dialog. A pick that differs from initialChoice updates
 * editedBaby, enables the save item and refreshes the views, and every pick closes the dialog.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

import net.mitalix.babykon.utils.L;

class GenderChoiceDialogListener implements DialogInterface.OnClickListener {
    final HeaderOverlayConfigurationActivity activity;
    final int initialChoice;

    GenderChoiceDialogListener(HeaderOverlayConfigurationActivity activity, int initialChoice) {
        this.activity = activity;
        this.initialChoice = initialChoice;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        L.e("Choice: " + which);
        if (initialChoice != which) {
            // Index 1 sets male to true and any other index sets it to false. For example,
            // initialChoice 0 and which 1 gives male true.
            activity.editedBaby.setMale(which == 1);

            activity.saveMenuItem.setEnabled(true);
            activity.refreshViews();
        }
        dialog.dismiss();
    }
}
