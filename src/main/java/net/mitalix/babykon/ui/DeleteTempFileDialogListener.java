package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class DeleteTempFileDialogListener implements DialogInterface.OnClickListener {
    final HeaderOverlayConfigurationActivity activity;

    DeleteTempFileDialogListener(HeaderOverlayConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The discarded temporary avatar is deleted, so a later save can't pick it up. The
        // activity closes at once.
        activity.tempAvatarFile.delete();
        activity.finish();
    }
}
