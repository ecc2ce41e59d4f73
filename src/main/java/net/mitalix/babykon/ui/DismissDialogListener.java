/*
 * Dialog button handler whose onClick does nothing. Any closing of the dialog is left to the
 * dialog itself.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final HeaderOverlayConfigurationActivity activity;

    DismissDialogListener(HeaderOverlayConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
