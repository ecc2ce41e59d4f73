package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class DeleteTempFileDialogListener implements DialogInterface.OnClickListener {
    final HeaderOverlayConfigurationActivity activity;

    DeleteTempFileDialogListener(HeaderOverlayConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // deleteOnExit only marks the temporary avatar for deletion when the VM exits. The
        // activity closes at once.
        activity.tempAvatarFile.deleteOnExit();
        activity.finish();
    }
}
