/*
 * Countdown for the forgot-password fragment's send-code button. Each tick rewrites the label with
 * the remaining whole seconds. Finishing restores the plain label and re-enables the button.
 */
package net.mitalix.babykon.ui;

import android.os.CountDownTimer;

import net.mitalix.babykon.R;

class ForgetPwdCountdownTimer extends CountDownTimer {
    final ForgetPwdOneFragment fragment;

    ForgetPwdCountdownTimer(ForgetPwdOneFragment fragment, long millisInFuture, long interval) {
        super(millisInFuture, interval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.mSendCode.setText(fragment.getString(R.string.send_verification_code_text));
        fragment.mSendCode.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so with 59,600 ms left the label ends in "59s".
        fragment.mSendCode.setText(fragment.getString(R.string.send_verification_code_text) + (millisUntilFinished / 1000) + "s");
    }
}
