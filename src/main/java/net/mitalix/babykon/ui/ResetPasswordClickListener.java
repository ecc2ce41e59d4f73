/*
 * Handles taps in the second forgot-password step by calling the fragment's complete method. The
 * Butter Knife base class ignores rapid repeat taps.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPasswordClickListener extends DebouncingOnClickListener {
    final ForgetPwdTwoFragment$$ViewBinder binder;
    final ForgetPwdTwoFragment fragment;

    ResetPasswordClickListener(ForgetPwdTwoFragment$$ViewBinder binder, ForgetPwdTwoFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.complete();
    }
}
