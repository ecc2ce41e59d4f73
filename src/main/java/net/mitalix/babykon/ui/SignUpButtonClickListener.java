/*
 * Debounced click handler that calls the step-one sign-up fragment's onSignUp() on a tap. The
 * debouncing base class drops rapid repeat taps, and the click never uses the binder.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignUpButtonClickListener extends DebouncingOnClickListener {
    final SignUpOneFragment$$ViewBinder binder;
    final SignUpOneFragment fragment;

    SignUpButtonClickListener(SignUpOneFragment$$ViewBinder binder, SignUpOneFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }
    @Override
    public void doClick(View view) {
        fragment.onSignUp();
    }
}
