/*
 * Dialog button handler with an empty body, so pressing the button only closes the dialog as
 * AlertDialog does by default.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class PopDismissDialogListener implements DialogInterface.OnClickListener {
    final PopActivity activity;

    PopDismissDialogListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
