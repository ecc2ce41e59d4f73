/*
 * Countdown for the sign-up resend prompt. Constructing it already shows the countdown tips and
 * hides the resend control, even before start. Each tick writes the remaining seconds through
 * format_resend, and finishing swaps the two views back.
 */
package net.mitalix.babykon.ui;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;

import net.mitalix.babykon.R;

class ResendCountdownTimer extends CountDownTimer {
    Activity activity;
    final SignUpTwoFragment fragment;

    public ResendCountdownTimer(SignUpTwoFragment fragment, Activity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.activity = activity;
        fragment.mCountdownTips.setVisibility(View.VISIBLE);
        fragment.mResend.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        fragment.mCountdownTips.setVisibility(View.GONE);
        fragment.mResend.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With 29,400 ms left, 29 is passed as the long format argument.
        fragment.mCountdownTips.setText(fragment.getString(R.string.format_resend, millisUntilFinished / 1000));
    }
}
