/*
 * Confirming the resend dialog starts a new countdown and requests another verification code,
 * using the country code and phone stored on the sign-up activity.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class ResendConfirmDialogListener implements DialogInterface.OnClickListener {
    final SignUpTwoFragment fragment;

    ResendConfirmDialogListener(SignUpTwoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 1000L * 60 is 60,000 ms in total with 1,000 ms ticks, which gives sixty one-second
        // ticks.
        fragment.countDownTimer = new ResendCountdownTimer(fragment, fragment.getActivity(), 1000L * 60, 1000L);
        fragment.countDownTimer.start();
        fragment.sendVerificationCode(((SignUpActivity) fragment.getActivity()).countryCode,
                ((SignUpActivity) fragment.getActivity()).phone);
    }
}
