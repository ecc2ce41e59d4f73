package net.mitalix.babykon.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import net.mitalix.babykon.R;

/**
 * Positive button of the update dialog. It replaces any showing progress dialog with a new
 * horizontal one that cannot be cancelled, sized in kilobytes from updateInfo, and then calls
 * activity.startDownloadThread().
 */
class UpdateProgressDialogClickListener implements DialogInterface.OnClickListener{

    final SettingsActivity activity;

    UpdateProgressDialogClickListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The old dialog is dismissed before the field is overwritten, so it does not stay on
        // screen with no reference to it.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.progressDialog.setTitle(R.string.update_downlaod_dialog_title);
        activity.progressDialog.setMessage(activity.updateInfo.getFeature());
        // Neither Back nor an outside touch can close the dialog while the download runs.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.setCanceledOnTouchOutside(false);
        // Shifting right by 10 divides the byte count by 1024. For example, 5,242,880 bytes gives
        // a maximum of 5120.
        activity.progressDialog.setMax(activity.updateInfo.getFileSize() >> 10);
        // Shows progress against the maximum, for example "2048K/5120K", so progress values also
        // have to be given in kilobytes.
        activity.progressDialog.setProgressNumberFormat("%1dK/%2dK");
        activity.progressDialog.show();
        // The dialog is shown before the download thread starts.
        activity.startDownloadThread();

    }
}
