/*
 * Confirm button of the sign-up dialog. It copies the country code, phone, name and password onto
 * the sign-up activity, then asks the fragment to send a verification code.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class SignUpConfirmDialogListener implements DialogInterface.OnClickListener {
    final String countryCode;
    final String phone;
    final SignUpOneFragment fragment;

    SignUpConfirmDialogListener(SignUpOneFragment fragment, String countryCode, String phone) {
        this.fragment = fragment;
        this.countryCode = countryCode;
        this.phone = phone;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((SignUpActivity) fragment.getActivity()).countryCode = countryCode;
        ((SignUpActivity) fragment.getActivity()).phone = phone;
        ((SignUpActivity) fragment.getActivity()).name = fragment.mName.getText().toString();
        ((SignUpActivity) fragment.getActivity()).password = fragment.mPasswordView.getText().toString();
        // The activity fields are set first because the resend dialog in step two later reads
        // countryCode and phone back from the activity.
        fragment.sendVerificationCode(countryCode, phone);
    }
}
