/*
 * No-op dialog button handler: onClick ignores the dialog, the button index and the stored
 * activity, so the dialog's own behavior is unchanged.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
    final HeaderOverlayConfigurationActivity activity;

    EmptyDialogListener(HeaderOverlayConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
