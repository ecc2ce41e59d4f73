/*
 * Debounced click handler that forwards a tap to the step-two sign-up fragment's resent(). The
 * click never uses the stored binder.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResendCodeClickListener extends DebouncingOnClickListener {
    final SignUpTwoFragment$$ViewBinder binder;
    final SignUpTwoFragment fragment;

    ResendCodeClickListener(SignUpTwoFragment$$ViewBinder binder, SignUpTwoFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }
    @Override
    public void doClick(View view) {
        fragment.resent();
    }
}
