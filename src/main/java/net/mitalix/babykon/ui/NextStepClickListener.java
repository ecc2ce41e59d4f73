package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that forwards a tap to the step-two sign-up fragment's next(). The click
 * never uses the stored binder.
 */
class NextStepClickListener extends DebouncingOnClickListener {
    final SignUpTwoFragment$$ViewBinder binder;
    final SignUpTwoFragment fragment;

    NextStepClickListener(SignUpTwoFragment$$ViewBinder binder, SignUpTwoFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }
    @Override
    public void doClick(View view) {
        fragment.next();
    }
}
