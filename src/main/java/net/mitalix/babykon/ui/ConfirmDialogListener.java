/*
 * Dialog button handler that calls HeaderOverlayConfigurationActivity.saveBabyInfo and ignores
 * which, so any button it is attached to triggers the save.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final HeaderOverlayConfigurationActivity activity;

    ConfirmDialogListener(HeaderOverlayConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveBabyInfo();
    }
}
