/*
 * Debounced click listener that forwards each accepted click on its bound view to the
 * forgot-password fragment's sendCode. DebouncingOnClickListener drops rapid repeated taps before
 * doClick runs.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetPwdSendCodeClickListener extends DebouncingOnClickListener {
    final ForgetPwdOneFragment$$ViewBinder binder;
    final ForgetPwdOneFragment fragment;

    ForgetPwdSendCodeClickListener(ForgetPwdOneFragment$$ViewBinder binder, ForgetPwdOneFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.sendCode();
    }
}
