/*
 * Dialog button handler with an empty click, so the only effect is the dialog's own dismissal on
 * button press.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class IgnoreDialogListener implements DialogInterface.OnClickListener {
    final PopActivity activity;

    IgnoreDialogListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
