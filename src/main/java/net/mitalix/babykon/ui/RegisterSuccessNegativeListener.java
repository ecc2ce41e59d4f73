/*
 * Negative button of the registration-success dialog. It only closes the dialog and, unlike the
 * positive button, leaves the sign-up screen open.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class RegisterSuccessNegativeListener implements DialogInterface.OnClickListener {
    final VerificationResponseListener responseListener;

    RegisterSuccessNegativeListener(VerificationResponseListener responseListener) {
        this.responseListener = responseListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
