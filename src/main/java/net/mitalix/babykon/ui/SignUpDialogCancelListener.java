/*
 * Cancel button of the sign-up confirmation dialog: it closes the dialog and turns the sign-up
 * activity's progress display off.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class SignUpDialogCancelListener implements DialogInterface.OnClickListener {
    final SignUpOneFragment fragment;

    SignUpDialogCancelListener(SignUpOneFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((SignUpActivity) fragment.getActivity()).showProgress(false);
    }
}
